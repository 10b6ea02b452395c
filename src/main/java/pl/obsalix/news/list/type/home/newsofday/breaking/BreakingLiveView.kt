/*
 * Inflates the breaking-live layout into this frame and starts the live dot animation during
 * construction. It exposes a nullable drawable, an animation callback and an event listener, all
 * starting as null.
 */
package pl.obsalix.news.list.type.home.newsofday.breaking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import news.app.core.events.EventListener
import pl.obsalix.sport.R

class BreakingLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    var animatedDrawable: AnimatedVectorDrawableCompat? = null
    var animationCallback: Animatable2Compat.AnimationCallback? = null
    var eventListener: EventListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.breaking_live_view, this, true)
        // LiveDot.start runs after inflation, so the inflated children already exist when it
        // receives this view.
        LiveDot.start(this)
    }

}
