// Stand-in for the Kotlin Android Extensions accessors of layout fragment_coach_client_list (no compiler plugin
// builds them here): each property looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_coach_client_list

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coach.clients.list.FabMenu
import app.coach.clients.list.SearchFab
import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.virtuagym.pro.sweatequityfit.R

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.search_bar: SearchBar get() = requireView().findViewById(R.id.search_bar)
val Fragment.swipe_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh)
val Fragment.coach_client_list: RecyclerView get() = requireView().findViewById(R.id.coach_client_list)
val Fragment.no_content: NoContentView get() = requireView().findViewById(R.id.no_content)
val Fragment.fab_collapsed: FabMenu get() = requireView().findViewById(R.id.fab_collapsed)
val Fragment.fab_extended: ExtendedFloatingActionButton get() = requireView().findViewById(R.id.fab_extended)
val Fragment.fab_search: SearchFab get() = requireView().findViewById(R.id.fab_search)
val Fragment.fab_item_add: View get() = requireView().findViewById(R.id.fab_item_add)
val Fragment.fab_item_add_from_contacts: View get() = requireView().findViewById(R.id.fab_item_add_from_contacts)
