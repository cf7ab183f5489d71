/*
 * Lets the user view and edit their square profile (nickname, age, gender, intro, avatar, open
 * hours and open switch), which arrives through the intent as squareInfo. Each edit opens a bottom
 * dialog, stores the new value in inputValue and sends the whole profile, with that one field
 * replaced, through p.getModel().updateSquareInfo tagged with a type string. The contract's
 * onUpdateResult matches that tag and writes inputValue into squareInfo and the matching TextView
 * only on success. Avatar changes come from the gallery or camera, record the chosen file in
 * avatarPath, upload it tagged "tx", and onUploadResult then shows that file. While gc_isNext is
 * empty, a two-step flow keeps the settings section hidden until nickname, age and gender are
 * filled.
 */
package com.talvelor.yunxiaohao.activity.main.gc

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvelor.yunxiaohao.MyApp
import com.talvelor.yunxiaohao.R
import com.talvelor.yunxiaohao.base.BaseView
import com.talvelor.yunxiaohao.bean.BaseEntity
import com.talvelor.yunxiaohao.bean.gc.GcGetSquareBean

import config.Constants
import contract.GcSettingContract
import contract.GcSettingPresenter
import databinding.ActivityGcSettingBinding
import dialog.GenderDialog
import dialog.InputDialog
import dialog.PhotoChoiceDialog
import event.SquareRefreshEvent
import helper.ImageLoadHelper
import helper.SpHelper
import message.MessageEvent
import picker.TimeRangeDialog
import toast.ToastUtil
import util.DialogUtil
import util.ImageUtil
import widget.PermissionTipDialog

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class GcSettingActivity : BaseView<GcSettingPresenter, GcSettingContract<BaseEntity>>() {
    // 定义一个拍照界面的URI变量
    private var photoUri: Uri? = null
    /**
     * Absolute path of the file the camera writes to; createPhotoFile sets it and onActivityResult
     * reads it back when a capture returns RESULT_OK.
     */
    private var photoPath = ""
    /**
     * Inflated on first access; setUpViewAndData hands its root to setContentView before any view
     * is used.
     */
    private val binding: ActivityGcSettingBinding by lazy {
        ActivityGcSettingBinding.inflate(layoutInflater)
    }

    // 读取广场信息的类
    private lateinit var squareInfo: GcGetSquareBean.DataDTO
    // 广场开启标志
    private var squareOpen = false

    // 相关功能的请求代码
    private val requestPermission = 35
    /**
     * Differs from requestCapture (34) so onActivityResult can tell a gallery pick from a camera
     * capture.
     */
    private val requestPickImage = 37

    // 拍照功能的请求代码
    private val requestCapture = 34
    /**
     * Path of the image last sent for upload, which may be the processed copy; onUploadResult
     * loads it into the avatar view once the upload succeeds.
     */
    private var avatarPath = ""

    // 记录输入内容变量
    private var inputValue: String = ""

    /**
     * Both failure branches send a TO_SIGN_OUT code to DialogUtil.toSignOut, show the message for
     * any other code, and show nothing when bean is null.
     */
    override fun getContract(): GcSettingContract<BaseEntity> {
        return object : GcSettingContract<BaseEntity> {
            override fun onUpdateResult(bean: BaseEntity?, state: Boolean, type: String) {
                if (state) {
                    // type is the tag passed to updateSquareInfo; the matching branch copies
                    // inputValue into squareInfo and the view, so squareInfo changes only after
                    // the request succeeds.
                    when (type) {
                        "nc" -> {
                            binding.gcSettingNcTv.text = inputValue
                            squareInfo.nkName = inputValue
                        }

                        "age" -> {
                            squareInfo.age = inputValue
                            binding.gcSettingAgeTv.text = inputValue
                        }

                        "xb" -> {
                            squareInfo.gender = inputValue
                            binding.gcSettingXbTv.text = inputValue
                        }

                        "jj" -> {
                            squareInfo.intro = inputValue
                            binding.gcSettingJjTv.text = inputValue
                        }

                        "time" -> {
                            // The time dialog builds inputValue as "init - mid", e.g. "8 - 22", so
                            // splitting on " - " gives open hour "8" and close hour "22".
                            squareInfo.squareOpenHour = inputValue.substringBefore(" - ")
                            squareInfo.squareCloseHour = inputValue.substringAfter(" - ")
                            binding.gcSettingTimeTv.text = inputValue
                        }

                        "switch" -> {
                            // The request sent the inverse of squareOpen, so flipping the local
                            // flag on success brings it in line with the value that was sent.
                            squareOpen = !squareOpen
                            updateSwitchIcon()
                        }
                    }
                    // Runs after every successful update, whatever its type, with a new
                    // SquareRefreshEvent.
                    n9.c_2.c().l(SquareRefreshEvent())
                } else {
                    if (bean != null) {
                        if (bean.code == "TO_SIGN_OUT") {
                            DialogUtil.toSignOut(this@GcSettingActivity)
                        } else {
                            DialogUtil.showMessage(this@GcSettingActivity, "", bean.message)
                        }
                    }
                }
            }

            override fun onUploadResult(type: String?, bean: BaseEntity?, state: Boolean) {
                if (state) {
                    if (type == "tx") {
                        // When ImageLoadHelper.fromPath returns null, the bundled home_logo
                        // drawable is shown instead.
                        Glide.with(this@GcSettingActivity).load(ImageLoadHelper.fromPath(avatarPath) ?: R.drawable.home_logo).into(binding.gcSettingTxImg)
                        // A MessageEvent with code 51 and empty data is passed on after each
                        // successful avatar upload.
                        val x = MessageEvent<Any?>()
                        x.setCode(51)
                        x.setData("")
                        n9.c_2.c().l(x)
                    }
                } else {
                    if (bean != null) {
                        if (bean.code == "TO_SIGN_OUT") {
                            DialogUtil.toSignOut(this@GcSettingActivity)
                        } else {
                            DialogUtil.showMessage(this@GcSettingActivity, "", bean.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * The "squareInfo" extra is required: if it is missing, the non-null cast throws. squareOpen
     * is true only when squareSwitch is exactly "1"; null or any other value means closed. The
     * avatar is fetched from Constants.AVATAR_URL plus uid with the memory and disk caches both
     * skipped, so an image replaced at the same URL shows its new content.
     */
    override fun setUpViewAndData(savedInstanceState: Bundle?) {
        binding.let {
            setContentView(it.root)
            enabledTitle(it.gcSettingTitle)
            // 获取intent传递过来的广场信息
            squareInfo = intent.getSerializableExtra("squareInfo") as GcGetSquareBean.DataDTO
            // 根据广场开关状态初始化squareOpen变量
            squareOpen = squareInfo.squareSwitch != null && squareInfo.squareSwitch == "1"

            it.gcSettingNcTv.text = squareInfo.nkName
            it.gcSettingXbTv.text = squareInfo.gender
            it.gcSettingAgeTv.text = squareInfo.age
            it.gcSettingJjTv.text = squareInfo.intro
            updateSwitchIcon()
            // If no open hour is stored, the text shows the full day as "0点 - 24点"; otherwise both
            // hours get the 点 suffix, e.g. "8点 - 22点".
            if (TextUtils.isEmpty(squareInfo.squareOpenHour)) {
                it.gcSettingTimeTv.text = "0点 - 24点"
            } else {
                it.gcSettingTimeTv.text = "${squareInfo.squareOpenHour}点 - ${squareInfo.squareCloseHour}点"
            }
            // 加载指定 URL 的图片并显示在指定的 ImageView 中
            Glide.with(this).load(Constants.AVATAR_URL + squareInfo.uid).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions().error(resources.getDrawable(2131624115)).placeholder(resources.getDrawable(2131624115))).into(it.gcSettingTxImg)

            // 检查 gc_isNext 是否不存在或为空
            if (TextUtils.isEmpty(SpHelper.get("gc_isNext"))) {
                // 隐藏 LinearLayout 控件
                binding.gcSettingSettingParent.visibility = View.GONE
                // 显示 TextView 控件
                binding.gcSettingNextBtn.visibility = View.VISIBLE
                // On the first tap, while the button reads 下一步, nickname, then age, then gender
                // are checked, and the first one that is missing is reported; intro is not
                // required. If all three are present, the info section is swapped for the settings
                // section and the button is relabelled 确定.
                binding.gcSettingNextBtn.setOnClickListener {
                    if(binding.gcSettingNextBtn.text == "下一步") {
                        if (TextUtils.isEmpty(squareInfo.nkName)) {
                            DialogUtil.showMessage(this, "温馨提示", "请录入昵称")
                        } else if (TextUtils.isEmpty(squareInfo.age)) {
                            DialogUtil.showMessage(this, "温馨提示", "请录入年龄")
                        } else if (TextUtils.isEmpty(squareInfo.gender)) {
                            DialogUtil.showMessage(this, "温馨提示", "请录入性别")
                        } else {
                            binding.gcSettingInfoParent.visibility = View.GONE
                            binding.gcSettingSettingParent.visibility = View.VISIBLE
                            binding.gcSettingNextBtn.text = "确定"
                        }
                    } else {
                        // The second tap, under the 确定 label, shows both sections and hides the
                        // button for the rest of this screen.
                        binding.gcSettingInfoParent.visibility = View.VISIBLE
                        binding.gcSettingSettingParent.visibility = View.VISIBLE
                        binding.gcSettingNextBtn.visibility = View.GONE
                    }
                }
            }
            // Written on every visit, including the first, so the two-step flow appears only while
            // gc_isNext has never been set.
            SpHelper.put("gc_isNext", "off")
            initListener()
        }
    }

    /**
     * Each listener sends the full profile with only its own field replaced by the new value and
     * the switch flag derived from squareOpen; the other fields come from squareInfo, which
     * onUpdateResult keeps current.
     */
    private fun initListener() {
        // 昵称
        binding.gcSettingNcLayout.setOnClickListener {
            val inputPasswordDialog = InputDialog(this, R.style.centerDialog).apply {
                setEditVisible(true)
                setTitleText("昵称")
                setOnConfirmListener(object : InputDialog.OnConfirmListener {
                    override fun onConfirm(edt: EditText) {
                        // The predicate strips spaces and control characters from both ends; an
                        // empty result is still sent.
                        inputValue = edt.getText().toString().trim { it <= ' ' }
                        this@GcSettingActivity.p.getModel().updateSquareInfo("nc", "0", inputValue, squareInfo.age, squareInfo.gender, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "1" else "0", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
                        dismiss()
                    }
                })
            }
            // 从底部弹出的对话框
            inputPasswordDialog.window!!.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.fromBottomAnim)
            }
            inputPasswordDialog.show()
        }
        // age
        binding.gcSettingAgeLayout.setOnClickListener {
            val inputPasswordDialog = InputDialog(this, R.style.centerDialog).apply {
                setEditVisible(true)
                setTitleText("年龄")
                // Same flow as the nickname dialog, with setNumberInput(true); the value goes into
                // the age slot as a string.
                setNumberInput(true)
                setOnConfirmListener(object : InputDialog.OnConfirmListener {
                    override fun onConfirm(edt: EditText) {
                        inputValue = edt.getText().toString().trim { it <= ' ' }
                        this@GcSettingActivity.p.getModel().updateSquareInfo("age", "0", squareInfo.nkName, inputValue, squareInfo.gender, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "1" else "0", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
                        dismiss()
                    }
                })
            }
            // 从底部弹出的对话框
            inputPasswordDialog.window!!.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.fromBottomAnim)
            }
            inputPasswordDialog.show()
        }
        // 简介
        binding.gcSettingJjLayout.setOnClickListener {
            val inputPasswordDialog = InputDialog(this, R.style.centerDialog).apply {
                setEditVisible(true)
                setTitleText("简介")
                setOnConfirmListener(object : InputDialog.OnConfirmListener {
                    override fun onConfirm(edt: EditText) {
                        inputValue = edt.getText().toString().trim { it <= ' ' }
                        this@GcSettingActivity.p.getModel().updateSquareInfo("jj", "0", squareInfo.nkName, squareInfo.age, squareInfo.gender, inputValue, "1", MyApp.userNumber, if (squareOpen) "1" else "0", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
                        dismiss()
                    }
                })
            }
            // 从底部弹出的对话框
            inputPasswordDialog.window!!.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.fromBottomAnim)
            }
            inputPasswordDialog.show()
        }

        // 性别
        binding.gcSettingXbLayout.setOnClickListener {
            // Picking female or male sends 女 or 男 at once in the gender slot, with no confirm
            // step.
            val dialog = GenderDialog(this, R.style.centerDialog).build(object : GenderDialog.OnGenderSelectListener {
                @SuppressLint("CheckResult")
                override fun onFemale() {
                    inputValue = "女"
                    p.getModel().updateSquareInfo("xb", "0", squareInfo.nkName, squareInfo.age, inputValue, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "1" else "0", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
                }

                @SuppressLint("CheckResult")
                override fun onMale() {
                    inputValue = "男"
                    p.getModel().updateSquareInfo("xb", "0", squareInfo.nkName, squareInfo.age, inputValue, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "1" else "0", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
                }
            })
            // 从底部弹出的对话框
            dialog.window!!.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.fromBottomAnim)
            }
            dialog.show()
        }

        // 提交新头像图片
        binding.gcSettingTxLayout.setOnClickListener {
            // Opens the album or camera chooser; the upload itself happens in handleImageUri or
            // onActivityResult.
            showPermissionDialog()
        }

        // 广场状态转换
        binding.gcSettingIsOpen.setOnClickListener {
            // Sends the inverse of squareOpen as the switch value, e.g. "0" while currently open;
            // the flag and icon change only in onUpdateResult after success.
            p.getModel().updateSquareInfo("switch", "0", squareInfo.nkName, squareInfo.age, squareInfo.gender, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "0" else "1", squareInfo.squareOpenHour, squareInfo.squareCloseHour)
        }

        // 开放时段设置
        binding.gcSettingTimeLayout.setOnClickListener {
            // 创建一个时间选择对话框对象
            val dialog = TimeRangeDialog(this@GcSettingActivity, R.style.centerDialog).apply {
                // 设置选择回调接口
                setOnTimeSelectListener(object : TimeRangeDialog.OnTimeSelectListener {
                    // init and mid are sent as the open and close hours, and inputValue keeps the
                    // same "init - mid" shape that onUpdateResult splits.
                    override fun onTimeSelected(init: String, mid: String, end: String) {
                        // 拼接选中的时间段字符串
                        inputValue = "$init - $mid"
                        // 调用 presenter 发送选择的时间段数据
                        this@GcSettingActivity.p.getModel().updateSquareInfo("time", "0", squareInfo.nkName, squareInfo.age, squareInfo.gender, squareInfo.intro, "1", MyApp.userNumber, if (squareOpen) "1" else "0", init, mid)
                    }
                })
            }
            // 设置弹出对话框的位置和动画效果
            dialog.window!!.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.fromBottomAnim)
            }
            // 显示选择对话框
            dialog.show()
        }
    }

    override fun getPresenter(): GcSettingPresenter {
        return GcSettingPresenter()
    }

    // 创建照片文件
    private fun createPhotoFile(): File {
        // The name is HomePic_ plus the current time to the second, in the yyyyMMdd_HHmmss
        // pattern, with .jpg under the app's external files directory; a file already there with
        // that name is deleted and recreated empty.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "HomePic_$timeStamp"

        // 在应用的外部文件目录下创建图片文件
        val pubDir =
            File(getExternalFilesDir(null), "$imageFileName.jpg")
        photoPath = pubDir.absolutePath

        // An IOException is only logged; the File is returned anyway, and openCamera checks
        // exists() before using it.
        try {
            if (pubDir.exists()) {
                pubDir.delete()
            }
            pubDir.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return pubDir
    }

    // 处理选中图片的URI
    private fun handleImageUri(uri: Uri) {
        // Resolves the picked URI to a file path, runs it through ImageUtil.processImage and
        // uploads the result tagged "tx".
        var path: String? = null
        // 有 authority 时通过 ContentResolver 查询绝对路径
        if (!TextUtils.isEmpty(uri.authority)) {
            // Content URIs are resolved through the MediaStore DATA column; a null cursor shows a
            // toast and stops.
            val cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            if (cursor == null) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show()
                return
            } else {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                path = cursor.getString(columnIndex)
                cursor.close()
            }
        } else {
            // Without an authority, the URI path is taken directly as a file path.
            path = uri.path
        }
        // An empty path, or a file that does not exist below, ends the pick with no message.
        if (TextUtils.isEmpty(path)) return

        val file = File(path)
        if (file.exists()) {
            // If processing returns null or empty, the original file is uploaded; avatarPath is
            // set before the upload so onUploadResult can show it.
            val repairedPath = ImageUtil.processImage(path)
            // 通过处理后的路径创建一个 File 对象
            val repairFile = if (repairedPath.isNullOrEmpty()) File(path) else File(repairedPath)
            avatarPath = repairFile.absolutePath
            // 文件存在则上传头像
            if (repairFile.exists()) {
                val files = mutableListOf<File>()
                files.add(repairFile)
                // 发送上传图片的请求
                p.getModel().uploadFiles("tx", "", "", "", "", "", "", "", files)
            }
        }
    }

    // 打开相册
    private fun openGallery() {
        // Picks from external images; the result returns to onActivityResult under
        // requestPickImage.
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(galleryIntent, requestPickImage)
    }

    // 打开相机
    private fun openCamera() {
        // 创建一个Intent对象，用于启动相机
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // createPhotoFile also sets photoPath, which onActivityResult reads once the capture
        // finishes.
        val repairFile: File = createPhotoFile()
        if (repairFile.exists()) {
            photoUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(repairFile)
            } else {
                FileProvider.getUriForFile(this, "$packageName.provider", repairFile)
            }
            // 授予相机读取该 URI 的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 指定所拍摄图片的输出位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // 启动拍照界面以拍摄照片
            startActivityForResult(intent, requestCapture)
        }
    }

    // 更新开关图标
    private fun updateSwitchIcon() {
        // Open uses the btn_bg19 background with the knob at gravity RIGHT; closed uses btn_bg18
        // with the knob at LEFT. Called at setup and after each successful switch update.
        if (squareOpen) {
            binding.gcSettingIsOpen.setBackgroundResource(R.drawable.btn_bg19)
            val layoutParams = binding.gcSettingIsOpenIcon.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.RIGHT
            binding.gcSettingIsOpenIcon.layoutParams = layoutParams
        } else {
            binding.gcSettingIsOpen.setBackgroundResource(R.drawable.btn_bg18)
            val layoutParams = binding.gcSettingIsOpenIcon.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.LEFT
            binding.gcSettingIsOpenIcon.layoutParams = layoutParams
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery result is handled whenever data carries a URI, without checking resultCode; a
        // camera result needs RESULT_OK.
        if (requestCode == requestPickImage) {
            // 从相册中获取图片后上传头像
            if (data != null && data.data != null) {
                handleImageUri(data.data!!)
            }
        } else if (requestCode == requestCapture && resultCode == Activity.RESULT_OK) {
            // 从相机拍摄获取图片后上传头像
            val file = File(photoPath)
            // Same processing as handleImageUri: an empty processImage result falls back to
            // photoPath, and avatarPath is set before uploading.
            if (file.exists()) {
                var path = ImageUtil.processImage(photoPath)
                if (TextUtils.isEmpty(path)) {
                    path = photoPath
                }
                // 通过处理后的路径创建一个 File 对象
                val repairFile2 = File(path)
                avatarPath = repairFile2.absolutePath
                // 文件存在则上传头像
                if (repairFile2.exists()) {
                    val files = mutableListOf<File>()
                    files.add(repairFile2)
                    p.getModel().uploadFiles("tx", "", "", "", "", "", "", "", files)
                }
            }
        }
    }

    /**
     * Bottom sheet offering album or camera; each choice builds a permission list for the running
     * API level and passes it to m4.b_2(...).n, and the boolean given to the x callback decides
     * whether the picker opens.
     */
    private fun showPermissionDialog() {
        val dialog = PhotoChoiceDialog(this, R.style.centerDialog).build(object : PhotoChoiceDialog.OnChoiceListener {
            @SuppressLint("CheckResult")
            override fun onAlbum() {
                // Below API 33 (TIRAMISU), external storage read and write are listed; from 33 on,
                // READ_MEDIA_IMAGES.
                val permissionStrs = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                }
                m4.b_2(this@GcSettingActivity)
                    .n(*permissionStrs)
                    .x {
                        // A false flag shows a toast asking the user to enable the permission and
                        // try again.
                        if (it) {
                            openGallery()
                        } else {
                            ToastUtil.show(this@GcSettingActivity, "请开启权限后再试")
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onCamera() {
                // 显示相机权限使用说明
                val dialog = PermissionTipDialog(this@GcSettingActivity)
                // The explanation dialog is shown before the permission list is built, and the
                // callback dismisses it whatever the outcome.
                dialog.setTipTitle("相机权限使用说明")
                    .setTipContent("用于修改用户头像图片")
                    .show()

                // 定义一个包含拍照和访问图片权限的数组
                val permissionStrs = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                }
                m4.b_2(this@GcSettingActivity)
                    .n(*permissionStrs)
                    .x {
                        dialog.dismiss()
                        // A false flag only closes the tip; unlike the album path, no toast is
                        // shown.
                        if (it) {
                            openCamera()
                        }
                    }
            }
        })
        dialog.window!!.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.fromBottomAnim)
        }
        dialog.show()
    }
}
