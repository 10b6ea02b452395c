/*
 * Loads the feed on a background thread. Back on the UI thread, it either builds one list view per
 * feed item or shows a loading-error fragment whose icon and button retry the load. One
 * NewsService is shared with the list views. News and more-channels taps come back here through
 * EventListener, and each one opens a URL.
 */
package pl.obsalix.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import app.BaseFragment
import app.info.LoadingErrorFragment
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.channel.Channel
import news.app.core.model.list.item.news.NewsItem
import pl.obsalix.news.list.type.home.firstnews.FirstNewsView
import pl.obsalix.news.list.type.home.morechannels.MoreChannelsView
import pl.obsalix.news.list.type.home.newsofday.breaking.BreakingLiveView
import pl.obsalix.news.list.type.home.newsofday.breaking.BreakingView
import pl.obsalix.news.list.type.home.newsofday.special.SpecialViewGroup
import pl.obsalix.news.list.type.home.newsofday.special.view.SpecialLiveView
import pl.obsalix.news.list.type.home.newsofday.special.view.SpecialSingleFullWidthView
import pl.obsalix.news.list.type.home.newsofday.special.view.SpecialSinglePartWidthView
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.news.view.component.InfoView
import pl.obsalix.sport.R

class MainActivity : Activity(), EventListener {

    private lateinit var service: NewsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        service = NewsService(getString(R.string.newsUrl))
        load()
    }

    private fun load() {
        // runCatching turns any network or JSON exception into a failure result, and each retry
        // starts its own thread.
        Thread {
            val feed = runCatching { service.load() }
            // View and fragment changes must run on the UI thread.
            runOnUiThread { feed.fold({ (channel, items) -> showList(channel, items) }, { showLoadingError() }) }
        }.start()
    }

    private fun showList(channel: Channel, items: List<NewsItem>) {
        // Drops the error screen left by an earlier failed load, and the change applies
        // immediately.
        infoScreen()?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        val list = findViewById<LinearLayout>(R.id.list)
        // Clearing first keeps a repeated load from appending a second copy of the list.
        list.removeAllViews()
        for (item in items) {
            // Unknown types hit continue and add nothing. items.last() only runs inside the loop,
            // so it never runs on an empty list, and the identity check marks only the final
            // element.
            val view = when (item.type) {
                "first" -> FirstNewsView(this).also { it.bind(this, service, item, channel, item === items.last()) }
                "breaking" -> BreakingView(this).also { it.eventListener = this }
                "breakingLive" -> BreakingLiveView(this).also { it.eventListener = this }
                "special" -> SpecialViewGroup(this).also { it.eventListener = this; it.service = service }
                "specialLive" -> SpecialLiveView(this)
                "specialFull" -> SpecialSingleFullWidthView(this)
                "specialPart" -> SpecialSinglePartWidthView(this)
                "moreChannels" -> MoreChannelsView(this).also { it.setListener(this) }
                else -> continue
            }
            // Only AbstractNewsView subclasses get the shared binding, which runs after their
            // type-specific setup.
            if (view is AbstractNewsView) view.bindView(item, service, this)
            list.addView(view)
        }
    }

    private fun showLoadingError() {
        val fragment = LoadingErrorFragment()
        // commitNow creates the fragment's view synchronously, so fragment.view exists on the next
        // line; that view must be an InfoView or the cast throws.
        fragmentManager.beginTransaction().replace(R.id.infoContainer, fragment).commitNowAllowingStateLoss()
        LoadingErrorFragment.setIconClickListener(fragment.view as InfoView, ::load)
        fragment.showButton(R.string.retry, ::load)
    }

    private fun infoScreen() = fragmentManager.findFragmentById(R.id.infoContainer) as BaseFragment?

    override fun onBackPressed() {
        // Only an info screen returning false blocks back; when there is no info screen (null),
        // back proceeds.
        if (infoScreen()?.isBackEnabled() != false) super.onBackPressed()
    }

    override fun onNewsClick(news: NewsItem) = open(news.url)

    override fun onMoreChannelsClick() = open(getString(R.string.channelsUrl))

    private fun open(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
