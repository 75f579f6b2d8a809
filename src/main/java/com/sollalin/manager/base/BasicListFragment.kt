/*
 * Drives a paged, pull-to-refresh list on top of the base fragment. It builds a quick adapter,
 * chains optional header and footer adapters in front of and behind it through a
 * QuickAdapterHelper, wires a SmartRefreshLayout, and sends a shared parameter map to the view
 * model's loadList. Results come back through two LiveData streams. errorLiveData reports type 0
 * for loading and 1 for an error; listData then decides between the loading, empty or error
 * placeholder, replacing or appending rows, and enabling refresh and load-more. The page counter
 * is shared by the refresh and load-more callbacks and by both observers, so each branch reads it
 * to tell a first page from a later one.
 */
package com.sollalin.manager.base

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ItemBinder
import app.binding.PayloadBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper as a_2
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.adapter.CommonHeaderAndFooterAdapter
import com.sollalin.manager.util.ViewClickUtils
import com.chad.library.adapter.base.animation.ItemAnimator as b_2
import com.scwang.smart.refresh.layout.api.RefreshLayout as f_2

/**
 * 基础列表Fragment基类
 * 提供统一的分页加载、下拉刷新、上拉加载更多等功能
 * 
 * @param D 列表数据类型
 * @param VM ViewModel类型，必须继承BasicListViewModel
 * @param VB ViewBinding类型
 */
abstract class BasicListFragment<D, VM : BasicListViewModel<D>, VB : ViewBinding> : BasicFragment<VM, VB>(), ItemBinder, PayloadBinder {

    /**
     * Assigned only in initRefreshLayout, and every enable, disable and finish helper below
     * dereferences it, so those helpers must not run before that call.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    protected lateinit var recyclerView: RecyclerView
    /**
     * Built by createAdapter and configured in setupAdapterListeners; every data and placeholder
     * helper goes through it.
     */
    private lateinit var adapter: BaseQuickAdapter<D, *>
    /**
     * Chains the header adapters, the main adapter and the footer adapters; the RecyclerView is
     * given the helper's combined adapter, not the main one.
     */
    lateinit var adapterHelper: a_2

    /**
     * One-based page index: onRefresh resets it to 1, onLoadMore increments it before requesting,
     * and a failed request past page 1 decrements it again.
     */
    private var page: Int = 1
    /**
     * Sent as the page-size parameter and also used as the end-of-data threshold: a page returning
     * fewer than 15 items stops load-more.
     */
    private var pageSize: Int = 15
    /**
     * Stays true until a non-empty list arrives; while true, loading and errors are shown as
     * adapter placeholders instead of through the refresh layout.
     */
    private var firstLoad = true
    /**
     * Ensures refresh is switched on only once, on the first result, rather than on every result.
     */
    private var loaded = false

    /**
     * Kept across requests: page and size keys are overwritten per request, while extra keys from
     * putParam stay until removeParam.
     */
    private val params = HashMap<String, String>()

    /**
     * The adapter must exist before setupAdapterListeners builds adapterHelper, and the helper
     * must exist before header and footer adapters are added to it.
     */
    override fun initOnCreate() {
        createAdapter()
        setupAdapterListeners()
        addHeadersAndFooters()
    }

    override fun initListeners() {
        initRefreshLayout()
        initRecyclerView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        
        // 监听加载状态
        viewModel.errorLiveData.observe(viewLifecycleOwner) { errorModel ->
            when (errorModel.type) {
                // On the first load the loading view fills the empty placeholder; later, the
                // layout's header or footer animation is started, chosen by whether page is 1,
                // unless one is already running.
                0 -> { // 加载中
                    if (firstLoad) {
                        showLoadingView()
                    } else {
                        if (page <= 1) {
                            finishRefreshSilently()
                        } else {
                            finishLoadMoreSilently()
                        }
                    }
                }
                1 -> { // 错误
                    // A failed load-more rolls page back, so the next load-more requests the same page.
                    if (page <= 1) {
                        // For page 1 only the refresh header is finished; for later pages
                        // closeHeaderOrFooter closes whichever indicator is open before page is
                        // rolled back.
                        stopRefreshAnimation()
                    } else {
                        finishRefresh()
                        page--
                    }
                    // The error view replaces the list only before any data has been shown, so a
                    // later failure keeps the rows already displayed.
                    if (firstLoad) {
                        showErrorView()
                    }
                }
                else -> {}
            }
        }

        // 监听数据加载成功
        viewModel.listData.observe(viewLifecycleOwner) { data ->
            if (page <= 1) {
                stopRefreshAnimation()
            } else {
                finishRefresh()
            }

            // 启用/禁用刷新
            if (isRefreshEnabled) {
                // Refresh starts disabled in initRefreshLayout and is enabled here on the first
                // result of any size.
                if (!loaded) {
                    enableRefresh()
                    loaded = true
                }
            } else {
                disableRefresh()
            }

            // 分页相关处理
            if (isPaged) {
                // With pageSize 15, a page of 15 items keeps load-more enabled; a page of 9 marks
                // the footer as having no more data.
                if (data.size >= pageSize) {
                    enableLoadMore()
                } else {
                    finishLoadMoreWithNoData()
                }
            } else {
                disableLoadMore()
            }

            // 数据展示
            if (firstLoad) {
                // An empty first result shows the empty view without calling setData, and
                // firstLoad stays true, so the next loading state shows the loading placeholder
                // again.
                if (data.isEmpty()) {
                    showEmptyView()
                } else {
                    setData(data)
                }
            } else {
                if (data.isEmpty()) {
                    // An empty later page only shows a toast; the page counter keeps its
                    // incremented value.
                    if (page > 1) {
                        showToastMessage("没有更多数据了")
                    } else {
                        // A refresh that returns nothing clears the old rows first, so the empty
                        // view can appear.
                        setData(data)
                        showEmptyView()
                    }
                } else {
                    if (page > 1) {
                        appendData(data)
                    } else {
                        setData(data)
                    }
                }
            }

            // firstLoad flips only on non-empty data, so empty or failed first loads keep the
            // placeholder-driven behaviour.
            if (firstLoad && data.isNotEmpty()) {
                firstLoad = false
            }
        }
    }

    /**
     * Requests the current page without resetting it, so retrying from the error view asks for the
     * same page that failed.
     */
    override fun initData() {
        if (isPaged) {
            params["page"] = page.toString()
            // Mode 0 sends the size as page_size; any other value sends it as size.
            if (getPageSizetMode() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        viewModel.loadList(params)
    }

    // ==================== 数据绑定接口实现 ====================

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        // 子类可根据需要重写
    }

    override fun onBindWithPayloads(holder: QuickViewHolder, position: Int, item: Any?, payloads: List<Any?>) {
        // 子类可根据需要重写
    }

    override fun onItemBind(holder: QuickViewHolder, item: Any?) {
        // 子类可根据需要重写
    }

    // ==================== 可重写的配置方法 ====================

    /**
     * 是否启用刷新功能
     */
    protected open val isRefreshEnabled: Boolean
        get() = true

    /**
     * 是否启用分页功能
     */
    protected open val isPaged: Boolean
        get() = true

    /**
     * 每页数量参数的key：0 表示使用 page_size，其他值表示使用 size
     */
    protected open fun getPageSizetMode(): Int = 0

    /**
     * 添加参数
     */
    protected fun putParam(key: String, value: String) {
        // The change takes effect on the next loadList call from initData, onRefresh or
        // onLoadMore; nothing is reloaded here.
        params[key] = value
    }

    /**
     * 删除参数
     */
    protected fun removeParam(key: String) {
        params.remove(key)
    }

    /**
     * 获取item布局id
     */
    protected open fun getItemLayoutResId(): Int {
        // 子类需要重写此方法，提供 RecyclerView item 的布局资源ID
        return android.R.layout.simple_list_item_1
    }

    /**
     * 创建Loading视图
     */
    protected open fun createLoadingView(): View {
        // Inflated against recyclerView without attaching it, so it needs initRecyclerView to have
        // run before the first loading state arrives.
        val view = layoutInflater.inflate(R.layout.loading_view, recyclerView, false)
        ViewClickUtils.setDebouncedClickListener({ onLoadingClick(it) }, view)
        return view
    }

    /**
     * 创建空数据视图
     */
    protected open fun createEmptyView(): View {
        val view = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
        ViewClickUtils.setDebouncedClickListener({ onEmptyClick(it) }, view)
        return view
    }
    protected open fun onLoadingClick(view: View) {

    }
    protected open fun onEmptyClick(view: View) {

    }
    /**
     * 创建错误视图
     */
    protected open fun createErrorView(): View {
        val view = layoutInflater.inflate(R.layout.error_view, recyclerView, false)
        // Only the image inside the error view is clickable, and tapping it triggers onErrorClick.
        val imgError = view.findViewById<ImageView>(R.id.img_error)
        ViewClickUtils.setDebouncedClickListener({ onErrorClick(it) }, imgError)
        return view
    }
    protected open fun onErrorClick(view: View) {
        // Retries by re-running initData with the current page and params.
        initData()
    }

    /**
     * 创建LayoutManager
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * 获取子View点击事件IDs
     */
    protected open fun getChildClickViewIds(): Array<Int> = emptyArray()

    /**
     * 获取子View长按事件IDs
     */
    protected open fun getChildLongClickViewIds(): Array<Int> = emptyArray()

    /**
     * 获取Header子View点击事件IDs
     */
    protected open fun getHeaderChildClickIds(): Array<Int> = emptyArray()

    /**
     * 获取Footer子View点击事件IDs
     */
    protected open fun getFooterChildClickIds(): Array<Int> = emptyArray()

    /**
     * 是否启用Header Sticky
     */
    protected open fun isHeaderStickyEnabled(): Boolean = true

    /**
     * 是否启用Footer Sticky
     */
    protected open fun isFooterStickyEnabled(): Boolean = true

    /**
     * Header布局id列表
     */
    protected open fun getHeaderDataList(): List<Number>? = null

    /**
     * Footer布局id列表
     */
    protected open fun getFooterDataList(): List<Number>? = null

    /**
     * 是否启用Item长按事件
     */
    protected open fun isItemLongClickEnabled(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean = true

    /**
     * Header Item 点击事件
     */
    protected open fun onHeaderItemClick(position: Int) {}

    /**
     * Footer Item 点击事件
     */
    protected open fun onFooterItemClick(position: Int) {}

    /**
     * 创建Item动画
     */
    protected open fun createItemAnimator(): b_2? = null

    /**
     * 获取动画类型（当createItemAnimator返回null时使用）
     */
    protected open fun getAnimationType(): BaseQuickAdapter.AnimationType = BaseQuickAdapter.AnimationType.AlphaIn

    // ==================== 刷新和加载控制 ====================

    /**
     * 启用加载更多
     */
    protected open fun enableLoadMore() {
        refreshLayout.setEnableLoadMore(true)
    }

    /**
     * 禁用加载更多
     */
    protected open fun disableLoadMore() {
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 无数据时结束加载更多
     */
    protected open fun finishLoadMoreWithNoData() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * 启用刷新
     */
    protected open fun enableRefresh() {
        refreshLayout.setEnableRefresh(true)
    }

    /**
     * 禁用刷新
     */
    protected open fun disableRefresh() {
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * 完成刷新
     */
    protected open fun finishRefresh() {
        // Used for results past page 1, where the open indicator is the load-more footer.
        refreshLayout.closeHeaderOrFooter()
    }

    /**
     * 静默结束加载更多
     */
    protected open fun finishLoadMoreSilently() {
        if (refreshLayout.isLoading) return
        // Calls autoLoadMore unless the layout already reports loading, so a loading event during
        // an active load-more does not restart it.
        refreshLayout.autoLoadMore()
    }

    /**
     * 静默结束刷新
     */
    protected open fun finishRefreshSilently() {
        if (refreshLayout.isRefreshing) return
        // Calls autoRefresh unless a refresh is already in progress.
        refreshLayout.autoRefresh()
    }

    /**
     * 停止刷新动画
     */
    protected open fun stopRefreshAnimation() {
        refreshLayout.finishRefresh()
    }

    // ==================== 数据操作 ====================

    /**
     * 设置数据
     */
    protected open fun setData(data: List<D>) {
        // Replaces the whole list; it is used for first loads and for page-1 results.
        adapter.submitList(data)
    }

    /**
     * 追加数据
     */
    protected open fun appendData(data: List<D>) {
        // Appends after the existing rows; it is used only when page is above 1.
        adapter.addAll(data)
    }

    /**
     * 获取当前数据列表
     */
    protected open fun getData(): List<D>? {
        return adapter.items
    }

    /**
     * 获取指定位置的Item
     */
    protected open fun getItem(position: Int): D? {
        return adapter.getItem(position)
    }

    /**
     * 获取列表Adapter
     */
    protected open fun getListAdapter(): BaseQuickAdapter<D, *> {
        return adapter
    }

    /**
     * 获取Adapter辅助类
     */
    protected open fun getHelper(): a_2 {
        return adapterHelper
    }

    // ==================== 视图显示 ====================

    /**
     * 显示Loading视图
     */
    protected open fun showLoadingView() {
        // The empty view is shown only while the adapter has no items, which setupAdapterListeners
        // enables through isEmptyViewEnable.
        adapter.emptyView = (createLoadingView())
    }

    /**
     * 显示空数据视图
     */
    protected open fun showEmptyView() {
        adapter.emptyView = (createEmptyView())
    }

    /**
     * 显示错误视图
     */
    protected open fun showErrorView() {
        adapter.emptyView = (createErrorView())
    }

    // ==================== 事件回调 ====================

    /**
     * 刷新回调
     */
    protected open fun onRefresh(refreshLayout: f_2) {
        // Resetting to 1 before the request makes the listData observer replace rows instead of
        // appending them.
        page = 1
        if (isPaged) {
            params["page"] = page.toString()
            if (getPageSizetMode() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        viewModel.loadList(params)
    }

    /**
     * 加载更多回调
     */
    protected open fun onLoadMore(refreshLayout: f_2) {
        // Incremented before the request so the observer sees page > 1 and appends; the error
        // branch undoes this on failure.
        page++
        if (isPaged) {
            params["page"] = page.toString()
            if (getPageSizetMode() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        viewModel.loadList(params)
    }

    /**
     * Item点击事件
     */
    protected open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    /**
     * Item长按事件
     */
    protected open fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean = true

    /**
     * Item子View点击事件
     */
    protected open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    /**
     * Footer子View点击事件
     */
    protected open fun onFooterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    // ==================== 初始化方法 ====================

    /**
     * 初始化RefreshLayout
     */
    protected open fun initRefreshLayout() {
        // The inflated layout must contain smart_refresh_layout; the listeners are method
        // references to onRefresh and onLoadMore.
        refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        refreshLayout.setOnRefreshListener(::onRefresh)
        refreshLayout.setOnLoadMoreListener(::onLoadMore)
        refreshLayout.setEnableHeaderTranslationContent(false)
        // isLoadMoreEnabled controls only auto-triggering and footer-follow; whether load-more is
        // actually enabled is decided by the listData observer.
        refreshLayout.setEnableAutoLoadMore(isLoadMoreEnabled)
        refreshLayout.setEnableFooterFollowWhenNoMoreData(isLoadMoreEnabled)
        refreshLayout.setEnableLoadMore(false) // 初始状态禁用加载更多
        refreshLayout.setEnableRefresh(false) // 初始状态禁用刷新
    }

    /**
     * 是否启用加载更多
     */
    protected open val isLoadMoreEnabled: Boolean
        get() = true

    /**
     * 是否启用动画
     */
    protected open val isAnimationEnabled: Boolean
        get() = true

    /**
     * 创建Adapter
     */
    protected open fun createAdapter() {
        // The fragment passes itself as the binder, so CommonAdapter's bind callbacks arrive in
        // onBind, onBindWithPayloads and onItemBind here.
        adapter =  CommonAdapter<D>(getItemLayoutResId(), this) as BaseQuickAdapter<D, *>
    }

    /**
     * 设置Adapter监听器
     */
    private fun setupAdapterListeners() {
        adapter.animationEnable = (isAnimationEnabled)
        // Animates each item only the first time it appears, not again when it is rebound.
        adapter.isAnimationFirstOnly = true
        adapter.isEmptyViewEnable = true
        
        val itemAnimator = createItemAnimator()
        if (itemAnimator == null) {
            // getAnimationType is consulted only when createItemAnimator returns null.
            adapter.setItemAnimation(getAnimationType())
        } else {
            adapter.itemAnimation = (itemAnimator)
        }

        // Whole-item clicks go to onItemClickIndex, not onItemClick, after the view is briefly
        // disabled to absorb repeated taps.
        adapter.setOnItemClickListener { adapter, view, position ->
            ViewClickUtils.disableViewBriefly(view)
            onItemClickIndex(adapter, position)
        }
        // The listener returns isItemLongClickEnabled's result, so by default long presses are
        // consumed; onItemLongClick is used only for child views.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            isItemLongClickEnabled(adapter, position)
        }

        // 添加子View点击事件
        getChildClickViewIds().forEach { viewId ->
            adapter.addOnItemChildClickListener(viewId) { adapter, view, position ->
                ViewClickUtils.disableViewBriefly(view)
                // Child-view clicks on list items are routed to onItemClick.
                onItemClick(adapter, view, position)
            }
        }

        // 添加子View长按事件
        getChildLongClickViewIds().forEach { viewId ->
            adapter.addOnItemChildLongClickListener(viewId) { adapter, view, position ->
                onItemLongClick(adapter, view, position)
            }
        }

        // Built after the main adapter is configured; header and footer adapters are attached to
        // it afterwards in addHeadersAndFooters.
        adapterHelper = a_2.Builder(adapter).build()
    }

    /**
     * 添加Headers和Footers
     */
    protected fun addHeadersAndFooters() {
        // 添加Header
        if (hasHeaders()) {
            // Each number is a layout resource, converted with toInt, and each gets its own
            // adapter, added in list order.
            val headerList = getHeaderDataList()
            headerList?.forEach { headerId ->
                val headerAdapter = CommonHeaderAndFooterAdapter(headerId.toInt(), this)
                headerAdapter.setOnItemClickListener { adapter, view, position ->
                    val footerAdapterIndex = adapterHelper.beforeAdapterList.indexOf(adapter)
                    onHeaderItemClick(footerAdapterIndex)
                }
                // 设置Header子View点击事件
                getHeaderChildClickIds().forEach { viewId ->
                    headerAdapter.addOnItemChildClickListener(viewId) { adapter, view, position ->
                        ViewClickUtils.disableViewBriefly(view)
                        // Header child clicks share onItemChildClick.
                        onItemChildClick(adapter, view, position)
                    }
                }
                adapterHelper.addBeforeAdapter(headerAdapter)
            }
        }

            // 添加Footer
            val footerList = getFooterDataList()
            // Footers are added whether or not hasHeaders returns true.
            footerList?.forEach {
                val footerAdapter = CommonHeaderAndFooterAdapter(it.toInt(), this)
                footerAdapter.setOnItemClickListener { adapter, view, position ->
                    val footerAdapterIndex = adapterHelper.afterAdapterList.indexOf(adapter)
                    onFooterItemClick(footerAdapterIndex)
                }
                // 设置Footer子View点击事件
                getFooterChildClickIds().forEach { viewId ->
                    footerAdapter.addOnItemChildClickListener(viewId) { adapter, view, position ->
                        ViewClickUtils.disableViewBriefly(view)
                        onFooterChildClick(adapter, view, position)
                    }
                }
                adapterHelper.addAfterAdapter(footerAdapter)
            }
    }

    /**
     * Receives every whole-item click on the main list; the default does nothing.
     */
    protected open fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int){}
    /**
     * Returning false skips all header adapters but not footers.
     */
    protected open fun hasHeaders(): Boolean = true

    /**
     * 初始化RecyclerView
     */
    protected open fun initRecyclerView() {
        // The layout must contain recycler_view; the layout manager comes from
        // createLayoutManager, which defaults to a vertical LinearLayoutManager.
        recyclerView = requireView().findViewById(R.id.recycler_view)


        // 设置LayoutManager
        val layoutManager = createLayoutManager()
        recyclerView.layoutManager = layoutManager

        // 设置Adapter
        recyclerView.adapter = adapterHelper.adapter

    }
}
