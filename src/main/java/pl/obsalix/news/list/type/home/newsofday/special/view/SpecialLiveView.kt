/*
 * Renders a compact live news entry with no image, date or urgent marker. The title's first line
 * is indented to make room for a prefix view. A vector drawable pulses as the live marker, and
 * SpecialLiveViewCallback restarts it whenever it ends, so it loops.
 */
package pl.obsalix.news.list.type.home.newsofday.special.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.list.item.news.NewsItem
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.news.view.component.NewsClickListener
import pl.obsalix.news.view.component.ObsalixTextView
import pl.obsalix.sport.R

class SpecialLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractNewsView(context, attrs, defStyle) {

    override fun getResId(): Int = R.layout.special_live_view

    override fun getMarkAsSeen(): Boolean = false

    /**
     * super.bindView runs first, so the hidden views are switched off after the base class has
     * filled them.
     */
    override fun bindView(data: NewsItem, service: NewsService, eventListener: EventListener?) {
        super.bindView(data, service, eventListener)
        mImageLoader.visibility = View.GONE
        mImage.visibility = View.GONE
        mParamUrgent.visibility = View.GONE
        mDate.visibility = View.GONE

        setOnClickListener(SpecialLiveViewClickListener(eventListener, data))

        // The result is twice the xxsm dimension, truncated to whole pixels; for example, 4.5 px
        // becomes 9.
        val marginBetween = (resources.getDimension(R.dimen.xxsm) * 2).toInt()
        val prefixWidth = findViewById<ObsalixTextView>(R.id.titlePrefix).run {
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the prefix's natural
            // width even before a layout pass.
            measure(0, 0)
            measuredWidth
        }

        // Indent the first line of the title so it starts after the prefix
        mTitle.text = SpannableString(data.title).apply {
            // The first line is indented by the prefix width plus the gap, and later lines are not
            // indented; for example, a 60 px prefix and 9 px gap give 69 px on the first line
            // only.
            setSpan(LeadingMarginSpan.Standard(prefixWidth + marginBetween, 0), 0, length, 0)
        }
    }

    override fun setParamLive(data: NewsItem) {
        mParamLive.run {
            // The !! throws if the drawable resource cannot be created.
            animatedDrawable = AnimatedVectorDrawableCompat.create(this@SpecialLiveView.context, R.drawable.ic_live_dot_anim)!!
            setImageDrawable(animatedDrawable)
            visibility = View.VISIBLE
            liveCallback = SpecialLiveViewCallback()

            // The callback is registered before start, so the first end of the animation already
            // triggers a restart.
            animatedDrawable?.let {
                it.registerAnimationCallback(liveCallback)
                it.start()
            }
        }
    }

    /**
     * The colour goes straight onto mImage's background.
     */
    override fun setImageBackgroundColor(color: Int) {
        mImage.setBackgroundColor(color)
    }
}

class SpecialLiveViewClickListener(eventListener: EventListener?, data: NewsItem) : NewsClickListener(eventListener, data)

class SpecialLiveViewCallback : Animatable2Compat.AnimationCallback() {
    /**
     * The cast relies on the drawable being Animatable, which holds for the
     * AnimatedVectorDrawableCompat registered above.
     */
    override fun onAnimationEnd(drawable: Drawable) {
        (drawable as Animatable).start()
    }
}
