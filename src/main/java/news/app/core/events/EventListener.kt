/*
 * Callbacks a host implements to handle news taps and the more-channels action.
 */
package news.app.core.events

import news.app.core.model.list.item.news.NewsItem

interface EventListener {
    fun onNewsClick(news: NewsItem)

    fun onMoreChannelsClick()
}
