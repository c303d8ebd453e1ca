// Stand-in for Localify (com.github.polok.localify): builds a reader over the app's AssetManager.
package com.github.polok.localify;

import android.content.res.AssetManager;

public class LocalifyClient {
    private final LocalifyModule localify;

    private LocalifyClient(AssetManager assetManager) {
        this.localify = new LocalifyModule(assetManager);
    }

    public LocalifyModule localify() {
        return localify;
    }

    public static class Builder {
        private AssetManager assetManager;

        public Builder withAssetManager(AssetManager assetManager) {
            this.assetManager = assetManager;
            return this;
        }

        public LocalifyClient build() {
            return new LocalifyClient(assetManager);
        }
    }
}
