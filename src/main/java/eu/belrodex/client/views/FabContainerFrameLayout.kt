/*
 * A FrameLayout that, through its class annotation, gets MoveUpwardBehavior as its default
 * CoordinatorLayout behavior; the four constructors only pass through to FrameLayout, so it can be
 * built from code or inflated from XML.
 */
package eu.belrodex.client.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

@CoordinatorLayout.DefaultBehavior(MoveUpwardBehavior::class)
class FabContainerFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
