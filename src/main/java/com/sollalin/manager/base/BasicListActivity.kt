/*
 * Base activity for list screens that load data from a BasicListViewModel, with pull-to-refresh,
 * load-more paging and optional header and footer rows. initView sets the page size, builds the
 * item adapter, attaches animation and click listeners, and wraps the adapter in a
 * QuickAdapterHelper that also holds the header and footer adapters. initListeners then finds the
 * refresh layout and the RecyclerView and attaches the helper's combined adapter. Because
 * initRecyclerView reads helper, initView has to run before initListeners. loadData, onRefresh and
 * onLoadMore write the page values into one shared params map and call viewModel.loadList.
 * observeViewModel reads the results back to adjust the page counter, switch refresh and load-more
 * on or off, pick the loading, empty or error view, and either replace or append the items.
 */
package com.sollalin.manager.base

import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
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
 * 模板方法基类，目标：减少模板代码
 * 支持：刷新、加载更多、分页、列表布局功能
 * 支持动画效果（下述顺序）：
 * 1. [isAnimationEnabled] 控制是否开启动画
 * 2. 检测 [createAnimatorProvider]：
 * 3. 如果 [createAnimatorProvider] 返回了非空值，使用 [createAnimatorProvider]
 * 4. 如果 [createAnimatorProvider] 返回了空值 null，使用 [defaultAnimation]
 *
 * ----------类的职责边界------------
 * [SmartRefreshLayout]:
 *      仅负责：
 *      1. 下拉触发刷新
 *      2. 上拉触发加载更多
 *      3. 刷新和加载状态维护（开启/关闭由 [disableLoadMore]、[enableLoadMore]、[disableRefresh]、[enableRefresh] 实现）
 *      4. 触发回调（[onLoadMore]、[onRefresh]）
 *
 * [BasicListViewModel]:
 *      职责：
 *      1. 业务实现
 */
abstract class BasicListActivity<D, VM : BasicListViewModel<D>, VB : ViewBinding> : BasicActivity<VM, VB>(),
    PayloadBinder, ItemBinder {
    /**
     * 每页数据数量，默认 15，子类按需改默认值
     */
    private var pageSize: Int = 0
    /**
     * 是否最初加载状态
     */
    private var isFirstLoad: Boolean = true
    /**
     * 是否使能 refresh 功能
     */
    private var refreshEnabledState: Boolean = false
    /**
     * 当前页数
     */
    private var page = 1
    /**
     * 发起 [BasicListViewModel.loadList] 需要传递的参数
     */
    private val params = HashMap<String, String>()
    /**
     * Set only by createAdapter; any member that touches it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BaseQuickAdapter<D, QuickViewHolder>
    /**
     * Built in bindAdapter from the main adapter; addHeaderAndFooter and initRecyclerView both
     * depend on it.
     */
    private lateinit var helper: a_2
    /**
     * Assigned in initRefreshLayout, so the refresh and load-more controls below need
     * initListeners to have run first.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Assigned in initRecyclerView; the create*View methods inflate against it as parent, so they
     * need it set.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Both CommonAdapter and CommonHeaderAndFooterAdapter receive this activity, which implements
     * these binder interfaces; the bodies here are empty, so item binding is left to subclass
     * overrides.
     */
    override fun onBindWithPayloads(holder: QuickViewHolder, position: Int, item: Any?, payloads: List<Any?>) {
    }

    override fun onBind(holder: QuickViewHolder, type: Int, item: Any?){

    }
    override fun onItemBind(holder: QuickViewHolder, item: Any?) {

    }
    /**
     * The page keys overwrite earlier values in the shared map, so a retry after two load-mores
     * (page = 3) asks for page 3 again.
     */
    override fun loadData() {
        // 如果处于分页加载状态，参数中传递分页信息
        if (isPaged()) {
            params["page"] = page.toString()
            // pageStyle 0 sends the size as "page_size"; any other value sends it as "size".
            if (pageStyle() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        // The same map is passed on every call, so keys set with putParam stay in all later
        // requests until removeParam drops them.
        viewModel.loadList(params)
    }
    override fun initView(){
        // pageSize has to be set first because the paging params and the load-more check in
        // observeViewModel read it.
        pageSize = defaultPageSize()
        // Order matters: bindAdapter configures the adapter made here and builds helper, and
        // addHeaderAndFooter needs that helper.
        createAdapter()
        bindAdapter()
        addHeaderAndFooter()
    }

    /**
     * 替换列表数据
     */
    open fun replaceData(data: List<D>){
        // submitList replaces the whole item list, so this is used for page 1 and first-load
        // results.
        adapter.submitList(data)
    }
    /**
     * 是否使能 loadmore 功能
     */
    open fun isLoadMoreEnabled() = true
    /**
     * 列表滚动到底部加载更多类型时，尾部添加数据
     * @param data 追加的数据
     */
    open fun appendData(data: List<D>){
        // addAll keeps the current items and adds the new page after them.
        adapter.addAll(data)
    }
    /**
     * 需要注册子控件点击事件
     */
    open fun childClickIds() = arrayOf<Int>()

    /**
     * 需要注册子控件长按事件
     */
    open fun childLongClickIds() = arrayOf<Int>()

    open fun disableLoadMore(){
        refreshLayout.setEnableLoadMore(false)
    }
    /**
     * The page is raised before the request; if loading fails, the errorLiveData type-1 branch
     * lowers it again, for example 2 → 3 → 2.
     */
    open fun onLoadMore(layout: f_2){
        page++
        if (isPaged()) {
            params["page"] = page.toString()
            if (pageStyle() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        viewModel.loadList(params)
    }
    open fun finishLoadMoreNoMoreData(){
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
    open fun disableRefresh(){
        refreshLayout.setEnableRefresh(false)
    }
    /**
     * Going back to page 1 makes the listData observer replace the items instead of appending
     * them.
     */
    open fun onRefresh(layout: f_2){
        page = 1
        if (isPaged()) {
            params["page"] = page.toString()
            if (pageStyle() == 0) {
                params["page_size"] = pageSize.toString()
            } else {
                params["size"] = pageSize.toString()
            }
        }
        viewModel.loadList(params)
    }

    /**
     * 创建加载中视图
     */
    open fun createLoadingView(): View {
        // Inflating with attachToRoot false gives the view the RecyclerView's layout params
        // without adding it; the adapter then shows it as its empty view.
        val loadingView = layoutInflater.inflate(R.layout.loading_view, recyclerView, false)
        ViewClickUtils.setDebouncedClickListener(View.OnClickListener(::onLoadingClick), loadingView)
        return loadingView
    }

    /**
     * 获取当前列表中的所有数据
     */
    open fun currentData(): List<D> {
        // Returns the adapter's own item list, not the header or footer rows.
        return adapter.items
    }

    /**
     * header 布局 id 列表，头部和尾部点击分别由：[onHeaderClick]、[onFooterClick]处理
     */
    open fun headerLayoutIds(): List<Int>? {return null}
    /**
     * When false, addHeaderAndFooter returns at once and no header or footer adapter is added.
     */
    open fun supportsHeaderAndFooter() = true

    open fun headerChildClickIds() = arrayOf<Int>()
    open fun onHeaderClick(index: Int) {}
    open fun onHeaderChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    /*---------------------- 尾 -----------------------*/
    open fun footerLayoutIds(): List<Int>? { return null}
    open fun footerChildClickIds() = arrayOf<Int>()
    open fun onFooterClick(index: Int) {}
    open fun onFooterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun getItem(position: Int): D? = adapter.getItem(position)
    @LayoutRes
    open fun itemLayoutId() = android.R.layout.simple_list_item_1
    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)
    /**
     * Only the img_error image gets the retry click, which calls loadData with the current params
     * and page.
     */
    open fun createErrorView(): View {
        val errorView = layoutInflater.inflate(R.layout.error_view, recyclerView, false)
        ViewClickUtils.setDebouncedClickListener(
            View.OnClickListener(::onRetryClick),
            errorView.findViewById<ImageView>(R.id.img_error)
        )
        return errorView
    }

    @CallSuper
    open fun createAdapter() {
        adapter = CommonAdapter(itemLayoutId(), this)
    }
    /**
     * 返回 null 使用 [defaultAnimation]；返回非空值则优先使用自定义动画
     */
    open fun createAnimatorProvider(): b_2?{
        return null
    }
    fun bindAdapter() {
        adapter.animationEnable = isAnimationEnabled()
        adapter.isAnimationFirstOnly = isAnimationFirstOnly()
        // Whether the adapter shows its empty view depends on isStickyEnabled, so returning false
        // there also hides the views set by showLoadingView, showEmptyView and showErrorView.
        adapter.isEmptyViewEnable = isStickyEnabled()
        // also returns the non-null provider, so the Elvis branch runs only when
        // createAnimatorProvider gives null and defaultAnimation (AlphaIn) is used instead.
        createAnimatorProvider()?.also { provider ->
            adapter.itemAnimation = provider
        } ?: adapter.setItemAnimation(defaultAnimation())
        adapter.setOnItemClickListener { _adapter, view, position ->
            // 防止重复点击：一段时间内禁用
            ViewClickUtils.disableViewBriefly(view)
            onItemClick(_adapter, position)
        }
        adapter.setOnItemLongClickListener { _adapter, _, position ->
            onItemLongClick(_adapter, position)
        }
        // One listener is registered for each id; duplicate ids register the same handler more
        // than once.
        childClickIds().forEach {
            adapter.addOnItemChildClickListener(it) { _adapter, view, position ->
                // 防止重复点击：一段时间内禁用
                ViewClickUtils.disableViewBriefly(view)
                onItemChildClick(_adapter, view, position)
            }
        }
        childLongClickIds().forEach {
            adapter.addOnItemChildLongClickListener(it) { _adapter, view, position ->
                onItemChildLongClick(_adapter, view, position)
            }
        }
        // Built last so the helper wraps a fully configured adapter; its combined adapter is what
        // initRecyclerView puts on the list.
        helper = a_2.Builder(adapter).build()
    }
    open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {}
    /**
     * Returning true marks the long click as consumed.
     */
    open fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, position: Int) = true
    open fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = true

    // region： adapter: setup header & footer
    fun addHeaderAndFooter() {
        // Each layout id gets its own one-row adapter, so a header's index in beforeAdapterList
        // matches its order in headerLayoutIds; with ids [a, b], tapping b reports index 1.
        if (!supportsHeaderAndFooter()) return
        headerLayoutIds()?.forEach {
            CommonHeaderAndFooterAdapter(it, this).also { _adapter ->
                _adapter.setOnItemClickListener { clickedAdapter, _, _ ->
                    onHeaderClick(helper.beforeAdapterList.indexOf(clickedAdapter))
                }
                headerChildClickIds().forEach { _id ->
                    _adapter.addOnItemChildClickListener(_id) { childAdapter, _childView, position ->
                        // 防止重复点击：一段时间内禁用
                        ViewClickUtils.disableViewBriefly(_childView)
                        onHeaderChildClick(childAdapter, _childView, position)
                    }
                }
                // Before-adapters sit ahead of the main adapter in the helper's combined adapter;
                // after-adapters follow it.
                helper.addBeforeAdapter(_adapter)
            }
        }
        footerLayoutIds()?.forEach {
            CommonHeaderAndFooterAdapter(it, this).also { _adapter ->
                _adapter.setOnItemClickListener {clickedAdapter, _, _ ->
                    onFooterClick(helper.afterAdapterList.indexOf(clickedAdapter))
                }
                footerChildClickIds().forEach { _id ->
                    _adapter.addOnItemChildClickListener(_id) {childAdapter,  _childView, position ->
                        // 防止重复点击：一段时间内禁用
                        ViewClickUtils.disableViewBriefly(_childView)
                        onFooterChildClick(childAdapter, _childView, position)
                    }
                }
                helper.addAfterAdapter(_adapter)
            }
        }
    }
    open fun isAnimationEnabled() = true
    open fun defaultAnimation() = BaseQuickAdapter.AnimationType.AlphaIn
    open fun isAnimationFirstOnly() = true
    open fun isStickyEnabled() = true

    open fun initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
        // The combined helper.adapter is attached instead of the plain adapter, so header and
        // footer rows show up.
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = helper.adapter
    }
    /**
     * 初始化刷新相关 controller
     */
    open fun initRefreshLayout(){
        refreshLayout = findViewById(R.id.smart_refresh_layout)
        // The layout passes itself as f_2, which matches the onRefresh and onLoadMore signatures.
        refreshLayout.setOnRefreshListener(::onRefresh)
        refreshLayout.setOnLoadMoreListener(::onLoadMore)
        refreshLayout.setEnableHeaderTranslationContent(false)
        // isLoadMoreEnabled only controls auto load-more and whether the footer follows when there
        // is no more data; load-more itself is turned on later by the listData observer.
        isLoadMoreEnabled().also {
            refreshLayout.setEnableAutoLoadMore(it)
            refreshLayout.setEnableFooterFollowWhenNoMoreData(it)
        }
        // 默认禁用加载更多刷新功能，在返回数据后再手动开启
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
    }
    /**
     * 是否开启下拉刷新功能，默认开启
     * 子类可以根据需要按需重写此功能
     */
    open fun isRefreshEnabled() = true
    /**
     * 获取分页数据默认尺寸
     */
    open fun defaultPageSize() = 15
    /**
     * 分页参数名样式：0 使用 page_size，其他使用 size
     */
    open fun pageStyle() = 0
    /**
     * 是否加载分页数据（每次请求数据携带分页参数）
     * 默认会加载分页，子类按需改默认值
     * @return true-请求时携带分页参数（page、page_size/size）
     */
    open fun isPaged() = true
    /**
     * @param payload 提供标识给 adapter 的 onBindWithPayloads()，可支持局部刷新操作
     */
    open fun notifyAllItemsChanged(payload: Int?) {
        // The range covers only the main adapter's positions; the payload reaches
        // onBindWithPayloads, which allows partial rebinding.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }
    open fun notifyItemChanged(
        position: Int,
        payload: Int? = null,
    ) {
        adapter.notifyItemChanged(position, payload)
    }
    fun putParam(key: String, value: String) {
        params[key] = value
    }
    open fun onEmptyClick(view: View) {
    }

    open fun onRetryClick(view: View) {
        loadData()
    }
    open fun onLoadingClick(view: View) {}
    open fun enableLoadMore() {
        refreshLayout.setEnableLoadMore(true)
    }

    open fun enableRefresh() {
        refreshLayout.setEnableRefresh(true)
    }
    open fun removeItemAt(position: Int) {
        adapter.removeAt(position)
        // ifEmpty runs its block only when no items remain after the removal, and then puts the
        // empty view in place.
        adapter.items.ifEmpty {
            showEmptyView()
        }
    }

    fun removeParam(key: String) {
        params.remove(key)
    }

    /**
     * 访问 smart refresh layout 状态: 用于处理重复刷新、加载更多事件
     */
    open fun finishRefresh() {
        // Despite its name, this starts the layout's refresh animation, and only when one is not
        // already running; it is used for the loading state of non-first page-1 loads.
        if (!refreshLayout.isRefreshing) {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 访问 smart refresh layout 状态: 用于处理重复刷新、加载更多事件
     */
    open fun finishLoadMore() {
        // Starts the load-more animation unless loading is already in progress, as in
        // finishRefresh.
        if (!refreshLayout.isLoading) {
            refreshLayout.autoLoadMore()
        }
    }

    open fun showLoadingView() {
        adapter.emptyView = createLoadingView()
    }

    open fun getAdapterOrNull(): BaseQuickAdapter<D, QuickViewHolder> {
        return adapter
    }
    /**
     * 显示空数据视图
     */
    open fun showEmptyView() {
        adapter.emptyView = createEmptyView()
    }

    /**
     * 显示加载失败视图
     */
    open fun showErrorView() {
        adapter.emptyView = createErrorView()
    }
    open fun showRefreshing() {
        // Ends the refresh header; the observers call it for page-1 results and failures.
        refreshLayout.finishRefresh()
    }

    open fun hideRefreshing() {
        // Closes whichever of the header or footer is open; used for pages after 1.
        refreshLayout.closeHeaderOrFooter()
    }

    /**
     * 创建空数据视图
     */
    open fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
        ViewClickUtils.setDebouncedClickListener(View.OnClickListener(::onEmptyClick), emptyView)
        return emptyView
    }

    override fun initListeners() {
        initRefreshLayout()
        initRecyclerView()
    }

    /**
     * type 1 means a failed load and type 0 means loading; other values are ignored.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            errorLiveData.observe(this@BasicListActivity) {data ->
                when(data.type) {
                    // 加载失败
                    1 -> {
                        // A failed later page lowers page again, so the next load-more asks for
                        // the same page.
                        if (page <= 1) {
                            showRefreshing()
                        } else {
                            hideRefreshing()
                            page--
                        }
                        // isFirstLoad stays true until a listData result arrives, so after a
                        // first-load failure a retry shows the loading view again and errors keep
                        // showing the error view.
                        if (isFirstLoad) {
                            showErrorView()
                        }
                    }
                    // 加载中
                    0 -> {
                        if (isFirstLoad) {
                            showLoadingView()
                        } else {
                            if (page <= 1) {
                                finishRefresh()
                            } else {
                                finishLoadMore()
                            }
                        }
                    }
                }
            }
            // Refresh state is handled first, then the refresh and load-more switches, then the
            // choice between replacing and appending items.
            listData.observe(this@BasicListActivity) {data ->
                /**
                 * 刷新状态最先处理
                 */
                if (page <= 1) {
                    showRefreshing()
                } else {
                    hideRefreshing()
                }
                if (!isRefreshEnabled()) {
                    disableRefresh()
                } else if (!refreshEnabledState) {
                    enableRefresh()
                    refreshEnabledState = true
                }

                if (isPaged()) {
                    // A full page means more may follow: with pageSize 15, 15 items turns
                    // load-more on, but 9 items marks no more data; if the last page has exactly
                    // 15 items, the next load returns empty and shows the toast below.
                    if (data.size >= pageSize) {
                        enableLoadMore()
                    } else {
                        /* data.size < pageSize 说明没有更多数据了，完成加载更多*/
                        finishLoadMoreNoMoreData()
                    }

                } else {
                    disableLoadMore()
                }
                if (isFirstLoad) {
                    // On the first load, an empty result only sets the empty view and nothing is
                    // submitted to the adapter.
                    if (data.isEmpty()) {
                        showEmptyView()
                    } else {
                        replaceData(data)
                    }
                } else {
                    if (data.isEmpty()) {
                        if (page > 1) {
                            showToast("没有更多数据了")
                        } else {
                            // An empty page-1 result clears the old items first, so the empty view
                            // is shown instead of stale rows.
                            replaceData(data)
                            showEmptyView()
                        }
                    } else {
                        if (page > 1) {
                            appendData(data)
                        } else {
                            replaceData(data)
                        }
                    }
                }
                if (isFirstLoad) {
                    // After the first result, loading states use the refresh and load-more
                    // animations instead of the loading view.
                    isFirstLoad = false
                }
            }
        }
    }
}
