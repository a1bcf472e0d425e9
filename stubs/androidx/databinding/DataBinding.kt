// Stand-in for androidx.databinding's runtime, which no registry here serves: just the members this
// app calls. It inflates a layout and asks the app's DataBinderMapperImpl (and the mappers that one
// names) for the binding of the inflated root.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface DataBindingComponent

/** A layout's binding: [root] is the inflated root view. */
abstract class ViewDataBinding(val root: View)

/** Maps a layout id and its root view's tag to a binding. */
abstract class DataBinderMapper {
    open fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null
    open fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
    open fun getLayoutId(tag: String?): Int = 0
    open fun convertBrIdToString(localId: Int): String? = null
    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}

object DataBindingUtil {
    // The real build generates a merged mapper that starts from the app's; this stand-in names it.
    private val mappers = mutableListOf<DataBinderMapper>().also { add(it, com.albevex.xifan.DataBinderMapperImpl()) }

    private fun add(mappers: MutableList<DataBinderMapper>, mapper: DataBinderMapper) {
        mappers += mapper
        mapper.collectDependencies().forEach { add(mappers, it) }
    }

    /** Inflates [layoutId] and binds its root; with [attachToParent], the root is the parent's last child. */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val inflated = inflater.inflate(layoutId, parent, attachToParent)
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else inflated
        @Suppress("UNCHECKED_CAST")
        return mappers.firstNotNullOfOrNull { it.getDataBinder(null, root, layoutId) } as T
    }
}
