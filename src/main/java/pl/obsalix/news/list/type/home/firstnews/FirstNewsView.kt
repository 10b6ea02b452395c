/*
 * Builds the leading news tile for the home list by inflating one of two layouts, chosen by the
 * listBigColumnCount integer resource, and forwards bound data to the AbstractNewsView inside that
 * layout. Construction picks and inflates the layout; bind must then be called before any field is
 * read. bind stores its arguments and pushes the channel id, news, service, listener and
 * bottom-padding flag to the inner view.
 */
package pl.obsalix.news.list.type.home.firstnews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.channel.Channel
import news.app.core.model.list.item.news.NewsItem
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.sport.R
import kotlin.properties.Delegates

class FirstNewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * These lateinit fields are set only by bind, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventListener: EventListener
    lateinit var service: NewsService
    lateinit var news: NewsItem
    lateinit var channel: Channel
    /**
     * Delegates.notNull makes a read before bind throw IllegalStateException.
     */
    private var showBottomAppPadding: Boolean by Delegates.notNull()
    private var listBigColumnCount: Int

    init {
        listBigColumnCount = context.resources.getInteger(R.integer.listBigColumnCount)
        // A resource value of 2 or more, for example 3, selects the tablet big-news layout; 1
        // selects the text-on-photo layout.
        val layoutId = if (listBigColumnCount >= 2) R.layout.item_tablet_big_news_view else R.layout.item_text_on_photo_news_view
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    fun bind(eventListener: EventListener, service: NewsService, news: NewsItem, channel: Channel, showBottomAppPadding: Boolean) {
        this.eventListener = eventListener
        this.service = service
        this.news = news
        this.channel = channel
        this.showBottomAppPadding = showBottomAppPadding

        // The news view is either the first child or nested inside the first child's group
        val firstChild = children.first()
        // The lookup throws if this view has no children, if the first child is neither an
        // AbstractNewsView nor a ViewGroup, or if that group holds no AbstractNewsView.
        val newsView = (if (firstChild is AbstractNewsView) firstChild
                else (firstChild as ViewGroup).children.filter { it is AbstractNewsView }.elementAt(0)) as AbstractNewsView

        newsView.channelId = this.channel.id
        newsView.bindView(
            this.news,
            this.service,
            this.eventListener)

        newsView.showBottomAppPadding(this.showBottomAppPadding)
    }
}
