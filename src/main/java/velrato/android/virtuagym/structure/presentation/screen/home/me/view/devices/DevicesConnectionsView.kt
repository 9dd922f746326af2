/*
 * Shows the devices linked on the Me page as a list, with a message when there are none or the
 * load fails. The adapter is built when the view is constructed, and start wires the presenter and
 * then fetches the devices from a DeviceRepository. The fetch runs on the io scheduler and is
 * delivered on the Android main thread. The subscription is kept in loading, so that stop can
 * cancel a fetch still in progress.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.repository.DeviceRepository
import app.di.ActivityComponent
import app.home.me.settings.devices.ConnectionItemClickListener
import app.home.me.settings.devices.DevicesPresenter
import app.home.me.settings.devices.connections.ConnectionsAdapter
import app.home.me.settings.devices.item.ConnectionItem
import app.home.me.settings.devices.item.DeviceLoader
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The Me page's connections: the linked devices and a row to add one. A tap on a device opens its
 * details, on the last row the way to add a connection.
 */
class DevicesConnectionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DevicesPresenter.DevicesView {

    val presenter = DevicesPresenter()
    /**
     * Declared before init so that it already exists when init attaches it to the list; Kotlin
     * runs property initializers and init blocks in the order they appear.
     */
    private val adapter = ConnectionsAdapter(ConnectionItemClickListener(this))
    /**
     * Null until start runs; stop then does nothing.
     */
    private var loading: Subscription? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_devices_connections, this)
        findViewById<RecyclerView>(R.id.connections_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DevicesConnectionsView.adapter
        }
    }

    /** Loads the devices; [stop] drops a load still running. */
    fun start(component: ActivityComponent) {
        presenter.view = this
        presenter.navigator = component.navigator()
        presenter.settings = component.userDetails()
        presenter.deviceLoader = DeviceLoader()
        presenter.deviceRepository = DeviceRepository(component.googleFit())
        showLoading()
        loading = presenter.deviceRepository.getDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ devices ->
                    hideLoading()
                    // An empty result shows the no-devices message and still hands the empty list
                    // to the adapter.
                    if (devices.isEmpty()) showEmpty()
                    // DeviceLoader turns the devices into the rows the adapter shows.
                    showDevices(presenter.deviceLoader.load(devices))
                }, {
                    hideLoading()
                    showError()
                })
    }

    fun stop() {
        loading?.unsubscribe()
    }

    override fun showDevices(list: List<ConnectionItem>) {
        // The list is replaced as a whole, so the full list is redrawn.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        message(R.string.me_no_devices)
    }

    override fun showError() {
        message(R.string.me_devices_error)
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.connections_loading).visibility = View.VISIBLE
        findViewById<View>(R.id.connections_message).visibility = View.GONE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.connections_loading).visibility = View.GONE
    }

    private fun message(text: Int) {
        findViewById<TextView>(R.id.connections_message).apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }
}
