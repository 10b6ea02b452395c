/*
 * Downloads the JSON feed from its URL, parses it into a channel and news items, and records the
 * ids of news marked as seen.
 */
package news.app.core.model

import news.app.core.model.channel.Channel
import news.app.core.model.list.item.news.NewsItem
import org.json.JSONObject
import java.net.URL

class NewsService(private val url: String) {

    val seenIds = HashSet<Long>()

    fun load(): Pair<Channel, List<NewsItem>> {
        // This is a blocking network read, so on Android it must run off the main thread, as
        // MainActivity does.
        val feed = JSONObject(URL(url).readText())
        val items = feed.getJSONArray("items")
        return Channel(feed.getLong("channel")) to (0 until items.length()).map {
            val item = items.getJSONObject(it)
            // Only type is required; missing optional fields default to 0, an empty string or
            // false.
            NewsItem(item.getString("type"), item.optLong("id"), item.optString("title"), item.optString("date"),
                item.optString("url"), item.optBoolean("urgent"), item.optBoolean("live"))
        }
    }

    fun markAsSeen(news: NewsItem) {
        seenIds.add(news.id)
    }
}
