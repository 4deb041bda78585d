/*
 * Fills a list from the pick_country_list string array and returns the tapped country to the
 * caller with RESULT_OK.
 */
package com.torravel.foreign.system.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dravanex.weight_health.R
import com.torravel.foreign.other.widget.slidebar.Country
import com.torravel.health.base.view.activity.NotNeedLoginActivity

/**
 * Picks a country for a phone number: the chosen one goes back as the "country" extra.
 */
class PickCountryActivity : NotNeedLoginActivity() {

    override val resId: Int
        get() = R.layout.activity_pick_country

    override fun initData() {
        titleBar?.setTitle(resources.getString(R.string.pick_country_title))
        // Each entry is "name|area code".
        val countries = resources.getStringArray(R.array.pick_country_list).map {
            val parts = it.split("|")
            // An entry without "|" makes parts[1] throw when the screen opens.
            Country(parts[0], parts[1])
        }
        val list = findViewById<ListView>(R.id.countryLv)
        // Each row reads the name, two spaces, then the area code.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                countries.map { it.name + "  " + it.phoneCode })
        // Rows are built in the same order as countries, so the clicked position indexes the same
        // Country.
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("country", countries[position]))
            finish()
        }
    }
}
