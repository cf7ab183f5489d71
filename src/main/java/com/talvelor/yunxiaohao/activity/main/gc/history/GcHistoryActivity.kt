/*
 * Shows a paged list of call-history records and lets the user call out through a bound secondary
 * number by tapping a record. The presenter's model runs the record, number-list, ring and dial
 * requests, and the contract object receives each result to update the shared list, cache the
 * number list or start the phone call. A tap first requests phone permissions, then checkAndDial
 * checks login, authorisation, dial rights, daily call count, bound numbers and balance before
 * dialling directly or opening a number picker. The page counter and the last records bean are
 * shared between onRecords and the refresh and load-more listeners.
 */
package com.talvelor.yunxiaohao.activity.main.gc.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

import a5.XhSelectDialog

import b1.GcHistoryContract
import b1.GcHistoryPresenter

import com.talvelor.yunxiaohao.R
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity
import com.talvelor.yunxiaohao.base.BaseView
import com.talvelor.yunxiaohao.bean.BaseEntity
import com.talvelor.yunxiaohao.bean.gc.GcHistoryBean
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean
import com.talvelor.yunxiaohao.widget.MyLinearLayoutManager

import f4.AppDialogs

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import com.scwang.smartrefresh.layout.api.RefreshLayout

import h4.CallStateListener
import h4.CallUtils

import com.tbruyelle.rxpermissions2.RxPermissions

import q7.ToastUtils

import s4.TipDialog
import s4.PermissionDialogBuilder

import y3.TempInfo

import z3.GcHistoryBinding

class GcHistoryActivity :
    BaseView<GcHistoryPresenter, GcHistoryContract<BaseEntity>>() {

    /**
     * All five are requested together through RxPermissions when a record is tapped, while
     * hasCallPermissions checks only three of them at startup.
     */
    private val permissions = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.PROCESS_OUTGOING_CALLS
    )

    private val _binding by lazy { GcHistoryBinding.inflate(layoutInflater) }
    private val binding get() = _binding

    /**
     * Kept so that onXhQuery can push fresh number data into the picker while it is showing.
     */
    private var dialog: XhSelectDialog? = null
    /**
     * Latest number-list result; it stays null until onXhQuery succeeds, and checkAndDial treats
     * null or empty data as having no bound number.
     */
    private var xhBean: LorriMexXhBean? = null
    private val list = mutableListOf<GcHistoryBean.DataDTO.RecordsDTO>()
    /**
     * 1-based page index, reset to 1 on refresh and advanced by load-more before the request is
     * sent.
     */
    private var page = 1
    private val pageSize = "10"
    /**
     * Set just before callXh so that onDial's success branch dials the chosen private number.
     */
    private var phoneNumber = ""
    private var sessionTag: String? = null

    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListener: CallStateListener? = null

    private lateinit var rvAdapter: GcHistoryAdapter
    /**
     * Last records response; lateinit, so load-more checks isInitialized before reading its page
     * count.
     */
    private lateinit var bean: GcHistoryBean

    override fun getContract(): GcHistoryContract<BaseEntity> =
        object : GcHistoryContract<BaseEntity> {
            // A response with current == 1 replaces the list and re-enables load-more, which the
            // last-page check may have turned off; later pages append. For example, page 1 with 10
            // records followed by page 2 with 3 records leaves 13 items. A failed response changes
            // nothing.
            override fun onRecords(data: BaseEntity?, success: Boolean) {
                if (success) {
                    bean = data!! as GcHistoryBean
                    if (bean.data.current == 1) {
                        list.clear()
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                    if (bean.data.records != null && bean.data.records.size > 0) {
                        list.addAll(bean.data.records)
                    }
                    rvAdapter.notifyDataSetChanged()
                    if (list.size == 0) binding.gcHistoryNoData.visibility = View.VISIBLE
                    else binding.gcHistoryNoData.visibility = View.GONE
                }
            }

            // Success means the server accepted the call request, so the phone dials phoneNumber;
            // on failure a TO_SIGN_OUT code sends the user to login and any other code shows the
            // server message.
            override fun onDial(data: BaseEntity?, success: Boolean) {
                if (success) CallUtils.callPhone(this@GcHistoryActivity, 0, phoneNumber)
                else data!!.let {
                    if (it.code == "TO_SIGN_OUT") AppDialogs.goLogin(this@GcHistoryActivity)
                    else AppDialogs.showMessage(this@GcHistoryActivity, "", it.message)
                }
            }

            override fun onRefreshBalance(data: BaseEntity?, success: Boolean) {
                // A successful result reloads the number list, whose result arrives through
                // onXhQuery.
                if (success) p.model.loadXh()
                else data!!.let {
                    if (it.code == "TO_SIGN_OUT") AppDialogs.goLogin(this@GcHistoryActivity)
                    else AppDialogs.showMessage(this@GcHistoryActivity, "", it.message)
                }
            }

            override fun onXhQuery(data: BaseEntity?, success: Boolean) {
                if (success) {
                    // Caches the list and refreshes the picker only if it is currently open.
                    xhBean = data as LorriMexXhBean
                    dialog?.let { if (it.isShowing) it.update(xhBean) }
                } else data!!.let {
                    if (it.code == "TO_SIGN_OUT") AppDialogs.goLogin(this@GcHistoryActivity)
                    else AppDialogs.showMessage(this@GcHistoryActivity, "", it.message)
                }
            }
        }

    override fun getPresenter(): GcHistoryPresenter = GcHistoryPresenter()

    override fun setUpViewAndData(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        enabledTitle(binding.toolbar)

        // Telephony is set up here only when permissions were already granted; otherwise it is set
        // up after the first grant on an item tap.
        val hasPermissions = hasCallPermissions()
        if (telephonyManager == null && hasPermissions) initTelephony()

        val mLayoutManager = MyLinearLayoutManager(this)
        binding.gcHistoryRv.layoutManager = mLayoutManager
        rvAdapter = GcHistoryAdapter(list, this)
        binding.gcHistoryRv.isNestedScrollingEnabled = false
        binding.gcHistoryRv.adapter = rvAdapter

        // 初始加载
        p.model.loadRecords(page.toString(), pageSize)
        p.model.loadXh()
        initListener()
    }

    /**
     * 展示号码选择
     */
    private fun showNumberPicker(rate: String) {
        // A new dialog is built on every call and replaces the stored reference.
        dialog = XhSelectDialog(this, R.style.Dialog, xhBean)
        dialog?.setListener(object : XhSelectDialog.Listener {
            override fun onRingItem(index: Int) {
                p.model.ringXh(xhBean!!.data[index].id.toString(), "1")
            }

            override fun onCallItem(index: Int, tel: String) {
                try {
                    val privMobile = xhBean!!.data[index].privMobile
                    phoneNumber = privMobile
                    p.model.callXh(xhBean!!.data[index].id.toString(), rate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val win = dialog?.window
        win?.setGravity(Gravity.BOTTOM)
        win?.setWindowAnimations(R.style.dialogStyle)
        dialog?.show()
    }

    /**
     * Registers the call-state listener with a callback that ignores changes; onDestroy
     * unregisters it.
     */
    private fun initTelephony() {
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        phoneStateListener = CallStateListener(this)
        if (telephonyManager != null) {
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            phoneStateListener!!.setCallback(NoOpCallback)
        } else {
            AppDialogs.showMessage(this, "提示", "非常抱歉，系统出现异常无法拨号。请注明机型并反馈该状况，我们会尽快进行修复")
        }
    }

    private fun hasCallPermissions(): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) &&
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.PROCESS_OUTGOING_CALLS
        ) &&
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CALL_LOG
        )
    }

    private fun showTip(msg: String, type: Int) {
        // The clickable part runs from the first "【" to the end of the message; for "未完成【认证授权】"
        // that is the last six characters. Both callers include that bracket.
        val style = SpannableStringBuilder(msg)
        val first = msg.indexOf("【")
        val msgLength = msg.length

        // 设置部分文字点击事件
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Type 1 opens ZenteLinActivity; type 2 calls AppDialogs.openService; any other
                // type does nothing.
                if (type == 1) {
                    val intent = Intent(this@GcHistoryActivity, ZenteLinActivity::class.java)
                    startActivity(intent)
                } else if (type == 2) AppDialogs.openService()
            }

            // Draws the clickable part bold, underlined and in the accent colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = true
            }
        }
        style.setSpan(clickableSpan, first, msgLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        TipDialog(this, R.style.Dialog, style, DismissDialogCallback).setTitle("温馨提示").show()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        rvAdapter.setOnItemClickListener(object : GcHistoryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Without both cached user objects the tap only sends the user to login.
                if (TempInfo.sgUserCom == null || TempInfo.sgUser == null) AppDialogs.goLogin(
                    this@GcHistoryActivity
                )
                else {
                    // The explanation dialog stays up while the system permission prompts run and
                    // is dismissed once RxPermissions reports the combined result.
                    val permissionsDialog = PermissionDialogBuilder(this@GcHistoryActivity)
                    permissionsDialog.setTitle("权限说明")
                        .setMessage("用于拨打/接听电话、读取/写入本地通讯录、获取通讯录。")
                        .setIcon(R.drawable.ic_security_red_400_24dp).show()
                    val rxPermissions = RxPermissions(this@GcHistoryActivity)

                    rxPermissions.request(*permissions).subscribe { aBoolean ->
                        permissionsDialog.dismiss()
                        // The result is true only when every requested permission was granted; on
                        // a refusal nothing else happens.
                        if (aBoolean) {
                            // Telephony is set up lazily here if permissions were missing at
                            // startup.
                            if (phoneStateListener == null) initTelephony()
                            val id = list[position].id
                            checkAndDial(id)
                        }
                    }
                }
            }
        })

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts at page 1, and onRecords then replaces the list.
                page = 1
                p.model.loadRecords(page.toString(), pageSize)
                // Ends the refresh animation after 500 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(500)
            }
        })

        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(500)
                // Nothing is loaded before the first page arrived; page stays at the last page
                // once reached.
                if (!::bean.isInitialized) return
                // pages is the total page count; with pages = 3, page 3 shows "no more" and
                // disables load-more, while page 2 moves on to request page 3.
                if (page >= bean.data.pages) {
                    ToastUtils.show(this@GcHistoryActivity, "没有更多了")
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    page++
                    p.model.loadRecords(page.toString(), pageSize)
                }
            }
        })
    }

    /**
     * The checks run in a fixed order and the first failing one shows its message: authorisation,
     * dial permission, daily call count, bound numbers, then balance. When all pass, one bound
     * number is dialled directly and two or more open the picker.
     */
    private fun checkAndDial(num: String) {
        if (TempInfo.sgUserCom == null) {
            AppDialogs.goLogin(this)
            return
        }
        val userCom = TempInfo.sgUserCom
        if ("0" == userCom!!.data.isAuth) {
            showTip("未完成【认证授权】", 1)
        } else if ("0" == TempInfo.sgUserCom!!.data.isCanDial) {
            showTip("未开启通话权限，如有疑问请【联系客服】", 2)
        } else if (TempInfo.sgUserCom!!.data.havCallDayNum < 1) {
            AppDialogs.showMessage(this, "", "您今日的拨通次数已用尽")
        } else if (xhBean == null || xhBean!!.data == null || xhBean!!.data.size == 0) {
            AppDialogs.showMessage(this, "提示", "未绑定小号")
        } else if (!hasBalance()) {
            AppDialogs.showMessage(this, "", "余额不足")
        } else {
            sessionTag = TempInfo.sgUser!!.data.username + System.currentTimeMillis()
            if (xhBean!!.data.size > 1) {
                // num is the tapped record's id and is passed on unchanged.
                showNumberPicker(num)
            } else {
                val privMobile = xhBean!!.data[0].privMobile
                phoneNumber = privMobile
                p.model.callXh(xhBean!!.data[0].id.toString(), num)
            }
        }
    }

    /**
     * Returns true when at least one minute remains or havPrice compares greater than zero; for
     * example, 0 minutes with a positive price still counts as having balance.
     */
    private fun hasBalance(): Boolean {
        return if (TempInfo.sgUserCom!!.data.havMinute >= 1 || TempInfo.sgUserCom!!
                .data.havPrice.compareTo(0) > 0
        ) true else false
    }

    override fun onDestroy() {
        // Unregisters the call-state listener with LISTEN_NONE only if it was created, before the
        // activity is torn down.
        phoneStateListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        super.onDestroy()
    }
}
