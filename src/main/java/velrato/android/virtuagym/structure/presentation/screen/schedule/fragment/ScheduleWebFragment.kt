/*
 * Shows the schedule page in a WebView it creates and loads once in onCreateView from the four
 * public properties, so they must be set before the view is created. An event link opens
 * EventDetailActivity instead, and any other link loads in the WebView.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import platform.app.common.BaseApplication
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.EventDetailActivity

/**
 * The club's schedule as a web page: the schedule [scheduleId] at the path [url] (such as
 * "/week/2024-03-15"), with or without the page's header and footer.
 */
class ScheduleWebFragment : Fragment() {

    /**
     * Example: scheduleId "7", url "/week", showHeader true and showFooter false give the base URL
     * plus "schedule/7/week?show_header=1&show_footer=0"; a null scheduleId leaves "schedule/"
     * followed directly by url.
     */
    var showHeader = false
    var showFooter = false
    var scheduleId: String? = null
    var url = ""

    /** The address the fragment loads. */
    val scheduleUrl: String
        get() = BaseApplication.prefs.getApiBaseUrl() + "schedule/" + (scheduleId ?: "") + url +
                "?show_header=" + (if (showHeader) 1 else 0) + "&show_footer=" + (if (showFooter) 1 else 0)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(inflater.context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    @Deprecated("the request form calls this one")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = openEvent(url)
                }
                loadUrl(scheduleUrl)
            }

    /** An event link (".../event/<guid>") opens that event of the primary club instead of loading. */
    private fun openEvent(url: String): Boolean {
        val segments = Uri.parse(url).pathSegments
        val index = segments.indexOf("event")
        // The first "event" segment must be followed by the guid, so "/schedule/7/event/abc" gives
        // "abc", while a path ending in "event" returns false and loads normally.
        if (index < 0 || index + 1 >= segments.size) return false
        // The club is always the primary club, whatever scheduleId is; returning true keeps the
        // WebView from loading the link itself.
        startActivity(EventDetailActivity.createIntent(requireContext(), BaseApplication.AppContext.getPrimaryClubId(), segments[index + 1]))
        return true
    }
}
