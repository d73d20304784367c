/*
 * Base activity that applies the user's saved language to the app's resources both before and
 * after the parent onCreate.
 */
package com.ralralix.newroots.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity

import java.util.Locale

open class NewRootsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        //Set language before anything else in the onCreate method
        setLanguage()

        super.onCreate(savedInstanceState)

        // Called again after super.onCreate so the chosen locale is the one in place once the
        // parent's setup is done.
        setLanguage()

    }

    /**
     * Sets the users language selection based on their preferences
     */
    internal fun setLanguage() {

        val dm = resources.displayMetrics
        val config = resources.configuration

        var language = "en"

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Saved codes map 2 to fa, 3 to ta and 4 to ar; 1, the default when nothing is saved, and
        // any other value give en.
        val savedLanguage = preferences.getString("language", "1")

        if (savedLanguage == "2") {
            language = "fa"
        } else if (savedLanguage == "3") {
            language = "ta"
        } else if (savedLanguage == "4") {
            language = "ar"
        }


        config.setLocale(Locale(language.toLowerCase()))
        resources.updateConfiguration(config, dm)
    }


}
