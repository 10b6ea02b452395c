/*
 * Robolectric tests that drive MainActivity against a local HTTP server serving a stub feed file,
 * or against no server to force the loading error. Loading runs on a background thread, so every
 * lookup goes through await, which idles the main looper until a result appears. Helpers wrap
 * await for list items, news views and the info fragment. stopFeed shuts the server down after
 * each test.
 */
package pl.obsalix.news

import android.graphics.*
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.*
import android.widget.*
import androidx.core.view.children
import app.ViewIds
import app.info.LoadingErrorFragment
import com.sun.net.httpserver.HttpServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import pl.obsalix.news.list.type.home.firstnews.FirstNewsView
import pl.obsalix.news.list.type.home.newsofday.breaking.BreakingLiveView
import pl.obsalix.news.list.type.home.newsofday.special.view.SpecialLiveViewCallback
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.sport.R
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Stays null when a test starts without a feed, so stopFeed skips it.
     */
    private var server: HttpServer? = null
    private lateinit var activity: MainActivity

    /**
     * The server must be up before the activity is built, since onCreate begins loading.
     */
    private fun start(feed: Boolean = true) {
        if (feed) serveFeed()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun serveFeed() {
        // A fixed port allows only one server at a time, which is why stopFeed must release it
        // after each test.
        server = HttpServer.create(InetSocketAddress("localhost", 18080), 0).apply {
            createContext("/home.json") { exchange ->
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { it.write(File("stubs/feed/home.json").readBytes()) }
            }
            start()
        }
    }

    @After
    fun stopFeed() {
        server?.stop(0)
    }

    // Waits for the background load to reach the UI.
    private fun <T : Any> await(result: () -> T?): T {
        // Tries up to 500 rounds of 10 ms, about five seconds. Before each check, idling runs the
        // work posted to the UI thread.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(10)
        }
        error("no load finished")
    }

    /**
     * getChildAt returns null past the end, so item(7) waits until the list has eight children.
     */
    private fun item(index: Int) = await { activity.findViewById<ViewGroup>(R.id.list).getChildAt(index) }

    private fun news(index: Int) = item(index) as AbstractNewsView

    /**
     * The nullable cast keeps the wait going while the container is empty.
     */
    private fun info() = await { activity.fragmentManager.findFragmentById(R.id.infoContainer) as LoadingErrorFragment? }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).isShown

    @Test
    fun buildsOneBoundViewPerFeedItem() {
        start()
        // Expects one view per feed item, in feed order, with no type skipped.
        assertEquals("FirstNewsView BreakingView BreakingLiveView SpecialViewGroup SpecialLiveView SpecialSingleFullWidthView " +
            "SpecialSinglePartWidthView MoreChannelsView", (item(0).parent as ViewGroup).children.joinToString(" ") { it.javaClass.simpleName })
        assertEquals("Cup final, Derby, Season review, Transfers", listOf(0, 4, 5, 6).joinToString { item(it).findViewById<TextView>(R.id.title).text })
    }

    @Test
    fun loadingErrorRefusesBackAndLoadsAgainOnIconTap() {
        start(feed = false)
        val view = info().view!!
        assertEquals("Could not load the news. Check your connection and try again.",
            listOf(R.id.title, R.id.desc).joinToString(" ") { view.findViewById<TextView>(it).text })
        assertEquals(R.drawable.ic_info_loading_error_icon, shadowOf(view.findViewById<ImageView>(R.id.iconFrame).drawable).createdFromResId)
        // The error screen refuses back, so the activity keeps running.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Serving the feed now lets the icon's reload succeed.
        serveFeed()
        view.findViewById<View>(R.id.iconFrame).performClick()
        // Waits for the eighth list item, then expects no view with the root id left in the
        // window.
        assertNull(item(7).rootView.findViewById(R.id.root))
        // The new list has removed the error screen, so back now finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newsAndMoreChannelsTapsViewTheirUrls() {
        start()
        (item(0) as ViewGroup).getChildAt(0).performClick()
        item(6).performClick()
        item(7).findViewById<View>(R.id.button).performClick()
        // nextStartedActivity returns null once the queue is empty, which ends the sequence.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { "${it.action} ${it.data}" }.toList()
        // Expects the first news, list item 6 and the more-channels button to open their URLs, in
        // that order.
        assertEquals(listOf("", "6", "1").map { "android.intent.action.VIEW http://localhost:18080/$it" }, started)
    }

    @Test
    fun infoScreenButtonsRunInItsCurrentLayout() {
        start(feed = false)
        val fragment = info()
        // Detaching destroys the fragment's view, and the test expects the cached root lookup to
        // come back null.
        activity.fragmentManager.beginTransaction().detach(fragment).commitNow()
        assertNull(fragment.getCachedView(ViewIds.root))
        activity.fragmentManager.beginTransaction().attach(fragment).commitNow()
        var tapped = ""
        fragment.showButton(R.string.special) { tapped += "button " }
        fragment.showAltButton(R.string.urgent) { tapped += "alt" }
        val buttons = listOf(R.id.button, R.id.buttonAlt, R.id.buttonsSpace).map { fragment.view!!.findViewById<View>(it) }
        // Clicks all three views, including the space; only the two buttons are expected to record
        // a tap.
        buttons.forEach { it.performClick() }
        assertEquals("button alt", tapped)
        assertTrue(buttons.all { it.isShown })
        assertEquals("Special Urgent", buttons.take(2).joinToString(" ") { it.findViewById<TextView>(R.id.label).text })
    }

    @Test
    fun firstNewsViewBindsTheNewsViewNestedInItsTabletLayout() {
        // The qualifier must be set before start so the activity inflates its wide-screen layouts.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        start()
        val first = item(0) as FirstNewsView
        val news = (first.getChildAt(0) as ViewGroup).getChildAt(0) as AbstractNewsView
        assertEquals(7L to 0, news.channelId to news.paddingBottom)
        // Rebinding as the last item is expected to change the nested view's bottom padding to 56.
        first.bind(first.eventListener, first.service, first.news, first.channel, true)
        assertEquals(56, news.paddingBottom)
    }

    @Test
    fun newsViewsBindByTheirOwnRules() {
        start()
        val first = item(0) as FirstNewsView
        // Expects only id 1 to be marked seen after the whole list binds.
        assertEquals(setOf(1L), first.service.seenIds)
        assertTrue(listOf(R.id.date, R.id.paramUrgent, R.id.paramLive, R.id.topDivider, R.id.bottomDivider).all { first.shows(it) })
        assertEquals(16 to 16, first.getChildAt(0).run { paddingLeft to paddingRight })
        val (full, part) = listOf(news(5), news(6))
        // Expects the full-width view to hide both markers, and the part-width view to hide its
        // top divider and have no side padding.
        assertEquals(listOf(false, false, false, true, 0), listOf(full.shows(R.id.paramUrgent), full.shows(R.id.paramLive),
            part.shows(R.id.topDivider), part.shows(R.id.bottomDivider), part.paddingLeft + part.paddingRight))
        assertEquals(List(2) { 0xFFFFB300.toInt() }, listOf(full, part).map { (it.mImage.background as ColorDrawable).color })
    }

    @Test
    fun headersShowTheirLabelsAndTheLiveOneLoopsItsDot() {
        start()
        assertEquals("Breaking news", item(1).findViewById<TextView>(R.id.label).text)
        assertNull(item(1).findViewById(R.id.liveDot))
        val label = item(3).findViewById<TextView>(R.id.label)
        assertEquals(List(4) { 16 }, listOf(label.paddingLeft, label.paddingTop, label.paddingRight, label.paddingBottom))
        val live = item(2) as BreakingLiveView
        val dot = live.animatedDrawable!!
        // The drawable kept on the view must be the same one shown in its liveDot.
        assertSame(dot, live.findViewById<ImageView>(R.id.liveDot).drawable)
        assertTrue(live.animationCallback is SpecialLiveViewCallback)
        // Drawn, the dot runs; ended, it must start again.
        dot.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        dot.stop()
        assertTrue(dot.isRunning)
    }

    @Test
    fun specialLiveViewIndentsItsTitleAfterThePrefix() {
        start()
        val view = news(4)
        assertFalse(listOf(view.mImage, view.mImageLoader, view.mParamUrgent, view.mDate).any { it.isShown })
        val prefix = view.findViewById<View>(R.id.titlePrefix).measuredWidth
        val span = (view.mTitle.text as Spanned).getSpans(0, 1, LeadingMarginSpan::class.java).single()
        // Expects the title's leading margin to equal the prefix width plus 8.
        assertEquals(prefix + 8, span.getLeadingMargin(true))
        assertTrue(view.liveCallback is SpecialLiveViewCallback && view.mParamLive.drawable === view.animatedDrawable)
    }
}
