/*
 * Lists the latest driver ratings for the device's current location. loadData registers a
 * LocationListener, and its callback builds the ratings request from the delivered latitude and
 * longitude. A successful response with a driverRank list fills the RecyclerView.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.DriverRatingsRVAdapter
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.RatingsRequest
import com.ixnoria.network.responses.DriverRatingResponse
import com.ixnoria.utilities.LocationListener
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class RatingListActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_list)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.latest_ratings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        loadData()
    }

    private fun loadData() {
        // No request is sent until the listener delivers a location; each delivery sends a new
        // request and, on success, replaces the list's adapter.
        LocationListener(this) { location ->
            val builder = RequestBuilder<DriverRatingResponse>(this).dialog()
            builder.build()
                .create(DriverInterface::class.java)
                .getRatings(RatingsRequest(BaseRequest.Location(location.latitude, location.longitude)))
                .enqueue(object : RequestCallback<DriverRatingResponse>(builder) {
                    override fun onSuccess(data: DriverRatingResponse?) {
                        // A null response or a null driverRank leaves the list as it was.
                        data?.driverRank?.let {
                            findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this@RatingListActivity)
                            findViewById<RecyclerView>(R.id.list).adapter = DriverRatingsRVAdapter(it)
                        }
                    }
                })
            // The lambda's final expression, true, is the value it returns to LocationListener.
            true
        }
    }
}
