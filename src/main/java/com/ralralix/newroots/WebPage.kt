/*
 * Shows a web page inside a fragment and lets links in that page open the app's own screens.
 * onCreateView sets up the WebView with JavaScript and a touch listener, then loads the page named
 * by urlId or url. On each finger lift the listener asks the WebView what lies under the touch,
 * and the fragment part of that URL picks a MainActivity method or a Menu to open. The caller must
 * set urlId or url before the view is created, since both are read only there.
 */
package com.ralralix.newroots

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.Menu

/**
 * A fragment showing a web page in a WebView.
 */
class WebPage : Fragment() {

    /**
     * String resource id of the page address; 0 means unset, and a nonzero value wins over url.
     */
    var urlId: Int = 0
    var webView: WebView? = null
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_web_page, container, false)
        this.webView = view.findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient makes links followed in the page load inside this WebView.
        this.webView?.webViewClient = WebViewClient()
        this.webView?.settings?.javaScriptEnabled = true
        this.webView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Only the lift is checked, so each tap is tested once rather than on every press
                // or move event.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val hit = webView?.hitTestResult

                    if (hit != null) {
                        // extra holds the URL or other data of the touched element; with nothing
                        // linked under the touch it can be null and the tap is ignored.
                        val extra = hit.extra
                        if (extra != null) {
                            val pageUri = Uri.parse(extra)
                            // Links inside the page select an app screen through their #fragment
                            val fragment: String? = pageUri.fragment?.toLowerCase()

                            // The host activity must be a MainActivity, or this cast throws on the
                            // first tap that has a URL under it.
                            val activity = getActivity() as MainActivity

                            // A null or unlisted fragment matches no branch and does nothing; for
                            // example, a link ending in #PMR is lowercased to pmr and opens
                            // Menu.pmr().
                            when (fragment) {
                                "checklist" -> activity.openChecklist()
                                "star" -> activity.openURL(R.string.health_star_ratings_url,
                                        R.string.the_health_star_rating_system)
                                "support" -> activity.openSupport()
                                "facilities" -> Menu.playingSports().menuItems[2].getListener()?.itemSelected(activity)
                                "local" -> Menu.playingSports().menuItems[3].getListener()?.itemSelected(activity)
                                "workout" -> activity.openURL(R.string.daily_workout_url, R.string.daily_workout)
                                "outdoor" -> activity.openMenu(Menu.outdoorActivities())
                                "popular" -> activity.openMenu(Menu.popularActivities())
                                "sleeprest" -> activity.openURL(R.string.sleep_and_rest_url, R.string.sleep_and_rest)
                                "connected" -> activity.openStayConnected()
                                "managing" -> activity.openURL(R.string.managing_stress_url, R.string.managing_stress)
                                "body" -> activity.openMenu(Menu.bodyRelaxation())
                                "mind" -> activity.openMenu(Menu.mindRelaxation())
                                "pmr" -> activity.openMenu(Menu.pmr())
                                "breathe" -> activity.openBreatheIt()
                                "meditation" -> activity.openMenu(Menu.meditation())
                                "bubble" -> activity.openBubblewrap()
                                "budget" -> activity.openBudget()
                                "expiry" -> activity.openMenu(Menu.expiryList())
                                "housing" -> activity.openPdf(R.raw.housing, R.string.Housing)
                                "helpwith", "amep" -> activity.openPdf(R.raw.english_language, R.string.english_language)
                                "employment" -> activity.openPdf(R.raw.employment, R.string.Employment)
                                "employmentqualifications" -> activity.openPdf(R.raw.employment, R.string.employment_qualifications)
                                "volunteer" -> activity.openPdf(R.raw.civic_participation_volunteer, R.string.Volunteering)
                                "education" -> activity.openPdf(R.raw.education, R.string.education_and_child_care)
                                "legal" -> activity.openPdf(R.raw.law, R.string.australian_law)
                                "money" -> activity.openPdf(R.raw.money, R.string.Money)
                                "family" -> activity.openPdf(R.raw.your_family, R.string.your_family)
                            }

                        }
                    }
                }

                // Returning false leaves the touch to the WebView, so the page still follows the
                // link as well.
                return false
            }
        })
        var path = ""

        if (this.urlId != 0) {
            path = context!!.getString(this.urlId)
        } else if (this.url != null) {
            path = this.url!!
        }

        // This runs on every onCreateView, so a recreated view reloads the page from its start
        // address.
        this.webView!!.loadUrl(path)
        return view
    }

}
