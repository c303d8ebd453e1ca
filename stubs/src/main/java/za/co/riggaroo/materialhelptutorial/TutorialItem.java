// Stand-in for MaterialHelpTutorial (za.co.riggaroo.materialhelptutorial): one tutorial page (title, subtitle,
// background colour resource, image resource), Parcelable so a list of pages travels in an Intent.
package za.co.riggaroo.materialhelptutorial;

import android.os.Parcel;
import android.os.Parcelable;

public class TutorialItem implements Parcelable {
    private final String titleText;
    private final String subTitleText;
    private final int backgroundColor;
    private final int imageRes;
    private final boolean imageAsBackground;

    /**
     * @param backgroundColor   a colour resource id for the page background
     * @param imageRes          a drawable resource id
     * @param imageAsBackground true to show the image behind the page, false to show it as the page's picture
     */
    public TutorialItem(String titleText, String subTitleText, int backgroundColor, int imageRes,
                        boolean imageAsBackground) {
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.backgroundColor = backgroundColor;
        this.imageRes = imageRes;
        this.imageAsBackground = imageAsBackground;
    }

    protected TutorialItem(Parcel in) {
        titleText = in.readString();
        subTitleText = in.readString();
        backgroundColor = in.readInt();
        imageRes = in.readInt();
        imageAsBackground = in.readByte() != 0;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isImageAsBackground() {
        return imageAsBackground;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleText);
        dest.writeString(subTitleText);
        dest.writeInt(backgroundColor);
        dest.writeInt(imageRes);
        dest.writeByte((byte) (imageAsBackground ? 1 : 0));
    }

    public static final Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        @Override
        public TutorialItem createFromParcel(Parcel in) {
            return new TutorialItem(in);
        }

        @Override
        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };
}
