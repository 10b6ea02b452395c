/*
 * Base news card that inflates a subclass layout into itself, finds its standard child views and
 * binds a NewsItem to them. Subclasses adjust the binding through open hooks. bindView resets
 * every visible state on each call and installs a click listener that forwards the item to
 * EventListener. NewsView is the plain layout variant.
 */
package pl.obsalix.news.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.list.item.news.NewsItem
import pl.obsalix.news.ObsalixNewsApplication
import pl.obsalix.sport.R

abstract class AbstractNewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        // This runs before the field initializers below, so their findViewById calls see the
        // inflated layout. It also runs before any subclass constructor, so getResId overrides
        // must not rely on subclass fields.
        LayoutInflater.from(context).inflate(getResId(), this, true)
    }

    val mTitle: TextView = findViewById(R.id.title)
    val mDate: TextView = findViewById(R.id.date)
    val mImage: ImageView = findViewById(R.id.image)
    val mImageLoader: View = findViewById(R.id.imageLoader)
    val mParamUrgent: View = findViewById(R.id.paramUrgent)
    val mParamLive: ImageView = findViewById(R.id.paramLive)
    var channelId = 0L
    var animatedDrawable: AnimatedVectorDrawableCompat? = null
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var liveCallback: Animatable2Compat.AnimationCallback

    abstract fun getResId(): Int

    open fun getMarkAsSeen(): Boolean = true

    open fun isSpecialLayout(): Boolean = false

    open fun hasTopDivider(): Boolean = true

    open fun hasBottomDivider(): Boolean = true

    open fun hasSideMargins(): Boolean = true

    open fun bindView(data: NewsItem, service: NewsService, eventListener: EventListener?) {
        mTitle.text = data.title
        mDate.text = data.date
        mParamUrgent.isVisible = data.urgent
        // Live items defer to the setParamLive hook, while other items hide the marker.
        if (data.live) setParamLive(data) else mParamLive.isVisible = false
        mImageLoader.isVisible = true
        mImage.isVisible = true
        setImageBackgroundColor(context.getColor(if (isSpecialLayout()) R.color.specialImageBackground else R.color.imageBackground))
        findViewById<View>(R.id.topDivider).isVisible = hasTopDivider()
        findViewById<View>(R.id.bottomDivider).isVisible = hasBottomDivider()
        // Top and bottom padding are kept. For example, a defaultPadding of 16 gives 16 left and
        // right; without side margins both sides are 0.
        val sidePadding = if (hasSideMargins()) ObsalixNewsApplication.defaultPadding else 0
        setPadding(sidePadding, paddingTop, sidePadding, paddingBottom)
        // Marking happens during binding, so subclasses that return false from getMarkAsSeen are
        // never recorded.
        if (getMarkAsSeen()) service.markAsSeen(data)
        setOnClickListener(NewsClickListener(eventListener, data))
    }

    open fun setParamLive(data: NewsItem) {
        mParamLive.isVisible = true
    }

    open fun setImageBackgroundColor(color: Int) {
        mImageLoader.setBackgroundColor(color)
    }

    fun showBottomAppPadding(show: Boolean) {
        // Changes only the bottom padding, and bindView keeps the bottom value, so it survives
        // rebinding.
        setPadding(paddingLeft, paddingTop, paddingRight, if (show) resources.getDimensionPixelSize(R.dimen.bottomAppPadding) else 0)
    }
}

open class NewsClickListener(private val eventListener: EventListener?, private val data: NewsItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null listener makes the click a no-op.
        eventListener?.onNewsClick(data)
    }
}

class NewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractNewsView(context, attrs, defStyle) {

    override fun getResId(): Int = R.layout.news_view
}
