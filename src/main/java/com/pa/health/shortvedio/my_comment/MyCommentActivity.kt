/*
 * Screen listing the user's own comments, paged ten at a time, with pull-to-refresh, load-more and
 * deletion. A refresh or first load resets the lastSortId cursor to "0" and asks
 * MyCommentPresenterImpl for a page. Each later load-more sends the sortId of the last item shown.
 * The presenter answers through onLoadCommentListSuccess or onLoadCommentListFailed, and these
 * either replace or append the adapter data. Deleting goes through a ConfirmDialog, then the
 * presenter, and comes back as delCommentView(position). exceptionView covers the list whenever it
 * holds no data or the first load fails.
 */
package com.pa.health.shortvedio.my_comment

import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.BaseRecyclerAdapter
import com.base.mvp.BaseActivity
import com.pa.health.lib.component.app.AppProvider
import com.pa.health.shortvedio.R
import com.pa.health.shortvedio.bean.commentList.MyCommentEntity
import com.pa.health.shortvedio.bean.commentList.MyCommentList
import com.pa.health.shortvedio.util.ShortVideoRouter
import com.cylevo.app.BaseApplication
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.ConfirmDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cylevo.widget.SystemTitle
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/video/myComments", name = "我的评论")
class MyCommentActivity : BaseActivity<MyCommentContract.MyCommentPresenter>(), BaseRecyclerAdapter.OnItemChildClickListener,
    MyCommentContract.MyCommentView {

    /**
     * Paging cursor: "0" on a refresh, otherwise the sortId of the last loaded item.
     */
    private var lastSortId: String? = null
    private var adapter: MyCommentAdapter? = null
    /**
     * These getters call findViewById on every access, and the !! throws if the layout lacks the
     * id.
     */
    private val system_title: SystemTitle get() = findViewById<SystemTitle>(R.id.system_title)!!
    private val rvList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvList)!!
    private val refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
    private val exceptionView: NewPageNullOrErrorView get() = findViewById<NewPageNullOrErrorView>(R.id.exceptionView)!!
    companion object {
        const val MAX_SORT_ID_DEFAULT_VALUE = "0"
    }

    override fun getlayoutId(): Int = R.layout.shortvideo_activity_mycomment_layout

    override fun initTitle() {
        decodeSystemTitle(getString(R.string.shortvideo_title_my_comment), backClickListener)
        system_title.setLeftBtnLeftPadding(DensityUtil.dp2px(this, 15))
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back)
    }

    override fun createPresenter(): MyCommentContract.MyCommentPresenter? {
        return MyCommentPresenterImpl(this)
    }

    /**
     * The list, exception view and refresh layout must be set up before the first loadComments,
     * because it reads the adapter and exceptionView and finishes refreshLayout.
     */
    override fun initView() {
        super.initView()
        initRecyclerView()
        initExceptionView()
        initRefreshLayout()
        loadComments(false)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        rvList.layoutManager = linearLayoutManager
        rvList.setHasFixedSize(true)
        // Gives every item a 10dp bottom gap; the four-index set writes left, top, right and
        // bottom.
        rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect[0, 0, 0] = DensityUtil.dp2px(this@MyCommentActivity, 10)
            }
        })
        adapter = MyCommentAdapter(null)
        adapter?.bindToRecyclerView(rvList)
        adapter?.setOnItemChildClickListener(this)
    }

    private fun initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableHeaderTranslationContent(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                loadComments(false)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                loadComments(true)
            }
        })
    }

    private fun initExceptionView() {
        exceptionView.setReloadClickListener { loadComments(false) }
    }

    /**
     * The dialog lambdas read this field, but they only run after it is assigned and the dialog is
     * shown.
     */
    private lateinit var confirmDialog: ConfirmDialog



    /**
     * Without network, a request that would leave an empty list gets the no-network page, or a
     * toast if that page is already up. Otherwise a toast appears and both refresh indicators
     * stop. In every case the request is still issued afterwards.
     */
    private fun loadComments(isLoadMore: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            if (adapter != null && adapter?.data?.isEmpty()!!) {
                if (exceptionView.visibility != View.VISIBLE) {
                    exceptionView.visibility = View.VISIBLE
                    NewPageNullOrErrorView.showNoNet(
                        exceptionView,
                        getString(R.string.shortvideo_network_unavailable)
                    )
                } else {
                    ToastUtil2.getInstance()
                        .show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
                }

            } else {
                ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }
        requestComments(isLoadMore)
    }

    private fun requestComments(isLoadMore: Boolean) {
        if (!isLoadMore) {
            // A refresh restarts from the first page, so the cursor goes back to "0".
            lastSortId = MAX_SORT_ID_DEFAULT_VALUE
        }
        // The 10 here is the page size that appendComments checks when it decides there is no more
        // data.
        mPresenter.onDelCommentResult(isLoadMore, lastSortId, 10, mOpFrom)

    }

    /**
     * Filled from the "op_from" intent extra by the ARouter injector and passed through with each
     * page request.
     */
    @Autowired(name = "op_from", desc = "opFrom")
    @JvmField
    var mOpFrom: String? = null


    /**
     * Fast repeat clicks, a missing adapter and a position with no item are all ignored.
     */
    override fun onItemChildClick(adapter: BaseRecyclerAdapter<*, *>?, view: View?, position: Int) {
        if (ClickGuard.isFastClick()) {
            return
        }

        if (this.adapter == null) {
            return
        }
        val commendBean = this.adapter!!.getItem(position) ?: return

        if (view != null && view.id == R.id.ivDelete) {
            if (!ShortVideoRouter.isShortVideoReady()) {
                ToastUtil2.getInstance().show(getString(R.string.shortvideo_network_error_tip))
                return
            }
            // One callback only dismisses the dialog; the other deletes the comment by id, keeps
            // its list position for delCommentView, then dismisses.
            confirmDialog =
                ConfirmDialog(this, { t ->
                    confirmDialog.dismiss() },
                    { view ->mPresenter.loadCommentList(position, commendBean.id)
                        confirmDialog.dismiss() },
                    getString(R.string.shortvideo_my_comment_delete_tips),
                    getString(R.string.bt_sure),
                    getString(R.string.dialog_cancel),
                    1,
                    1
                )
            confirmDialog.show()
            confirmDialog.setContentGravity(Gravity.CENTER)
        } else if (view != null && view.id == R.id.rlArticleRoot ||
            view != null && view.id == R.id.rlLiveRoot ||
            view != null && view.id == R.id.rlVideoRoot ||
            view != null && view.id == R.id.rlProductRoot ||
            view != null && view.id == R.id.rlTopicRoot
        ) {
            openRoute(commendBean.router)
        }
    }

    private fun openRoute(route: String?) {
        if (TextUtils.isEmpty(route)) {
            return
        }
        // The route string is parsed as a Uri and handed to the AppProvider service.
        ARouter.getInstance().navigation(AppProvider::class.java)
            .openUri(Uri.parse(route))
    }

    /**
     * isLoadMore is passed back unchanged from the request, so each reply finishes the matching
     * indicator and either appends to or replaces the list.
     */
    override fun onLoadCommentListSuccess(isLoadMore: Boolean, commentList: MyCommentList?) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore()
            appendComments(commentList)
        } else {
            refreshLayout.finishRefresh()
            showComments(commentList)
        }
    }

    /**
     * Both indicators are finished as failed. The error page appears only when nothing is listed
     * yet, so rows already loaded stay visible.
     */
    override fun onLoadCommentListFailed(errorMsg: String?) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.getInstance().show(errorMsg)
        }
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        if (adapter != null && adapter?.data?.isEmpty()!!) {
            showEmptyOrError(false)
        }
    }

    /**
     * Positions at or beyond the current size are ignored. Removing the last remaining row shows
     * the empty page.
     */
    override fun delCommentView(position: Int) {
        if (adapter?.data!=null && position< adapter?.data!!.size){
            adapter?.data?.removeAt(position)
            adapter?.notifyDataSetChanged()
            if (adapter?.data?.size!! <= 0){
                showEmptyOrError(true)
            }
        }

    }


    private fun appendComments(sortCommentList: MyCommentList?) {
        if (adapter != null) {
            val commentEntityList = sortCommentList?.myCommentList
            if (commentEntityList != null && !commentEntityList.isEmpty()) {
                adapter!!.addData(commentEntityList)
                // A short page, for example 7 items against a page size of 10, means the server
                // has nothing more to send.
                if (commentEntityList.size < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                updateLastSortId()
                return
            }
        }
        // A null or empty page also ends load-more, and the cursor stays where it was.
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun showComments(sortCommentList: MyCommentList?) {
        if (adapter != null) {
            val commentEntityList = sortCommentList?.myCommentList
            if (commentEntityList != null && !commentEntityList.isEmpty()) {
                // 更新列表数据
                adapter!!.setNewData(commentEntityList)
                exceptionView.visibility = View.GONE
                updateLastSortId()
                return
            }
        }
        // A first page with nothing in it shows the empty page, not the error page.
        showEmptyOrError(true)
    }

    /**
     * Reads the last item of the whole adapter list, not just the newest page, and falls back to
     * "0" when the list is empty.
     */
    private fun updateLastSortId() {
        val items: MutableList<MyCommentEntity>? = adapter?.data
        if (items != null && !items.isEmpty()) {
            val entity = items[items.size - 1]
            if (entity != null) {
                lastSortId = entity.sortId
            }
        } else {
            lastSortId = MAX_SORT_ID_DEFAULT_VALUE
        }
    }

    /**
     * 数据为空或者加载错误
     *
     * * @param isEmpty true，显示空数据页面；false，显示加载失败页面
     */
    private fun showEmptyOrError(isEmpty: Boolean) {
        exceptionView.visibility = View.VISIBLE
        if (isEmpty) {
            NewPageNullOrErrorView.showEmpty(
                exceptionView,
                getString(R.string.shortvideo_my_comment_empty),
                R.drawable.shortvideo_icon_empty_comment
            )
        } else {
            NewPageNullOrErrorView.showError(
                exceptionView,
                getString(R.string.error_net_work_data),
                R.mipmap.icon_page_error
            )
        }
    }
}
