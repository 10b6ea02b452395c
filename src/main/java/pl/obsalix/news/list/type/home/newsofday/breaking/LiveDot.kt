/*
 * Starts the looping live-dot animation in a view's liveDot image. For a BreakingLiveView, it also
 * keeps the drawable and its callback on the view.
 */
package pl.obsalix.news.list.type.home.newsofday.breaking

import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import pl.obsalix.news.list.type.home.newsofday.special.view.SpecialLiveViewCallback
import pl.obsalix.sport.R

object LiveDot {
    fun start(view: View) {
        // Views without a liveDot image are left untouched.
        val dot = view.findViewById<ImageView>(R.id.liveDot) ?: return
        val drawable = AnimatedVectorDrawableCompat.create(view.context, R.drawable.ic_live_dot_anim)!!
        val callback = SpecialLiveViewCallback()
        dot.setImageDrawable(drawable)
        // The callback is registered before start so that it also sees the first run end.
        drawable.registerAnimationCallback(callback)
        drawable.start()
        if (view is BreakingLiveView) {
            view.animatedDrawable = drawable
            view.animationCallback = callback
        }
    }
}
