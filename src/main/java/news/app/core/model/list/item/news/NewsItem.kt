/*
 * Immutable news entry carrying the fields NewsService.load reads from each feed item.
 */
package news.app.core.model.list.item.news

class NewsItem(val type: String, val id: Long, val title: String, val date: String, val url: String, val urgent: Boolean, val live: Boolean)
