/*
 * Collects a feedback report and hands it to the FeedbackController callback. The report holds a
 * type chosen from three tabs, a required description, a required contact name and phone, and one
 * to three gallery images. Each image lives in one of three slots indexed 0 to 2. Four parallel
 * structures describe every slot: photoPaths, imageViews, photoContainers and selectedFiles.
 * onActivityResult fills the first free slot, and each delete button clears its own slot. When the
 * server answers, success shows a single-button dialog that closes the screen, a TO_SIGN_OUT code
 * logs the user out, and any other failure shows the server message. onDestroy deletes the files
 * listed by the most recent submit.
 */
package com.talvelor.yunxiaohao.activity.main.wd.yjfk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import common.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feedback.FeedbackEntityCallback;
import app.feedback.FeedbackController;

import app.dialog3.SingleButtonDialog;

import app.audio.AppUtils;
import app.audio.FilePathUtils;
import app.audio.ImageCompressor;
import app.audio.ImagePicker;

public class FeedbackActivity extends BaseView<FeedbackController, FeedbackEntityCallback> {
	private TextView submitButton;
	private EditText problemInput;
	private TextView wordCountText;
	private TextView typeTab1;
	private TextView typeTab2;
	private TextView typeTab3;
	private ImageView addPhotoButton;
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView deletePhotoButton1;
	private ImageView deletePhotoButton2;
	private ImageView deletePhotoButton3;
	private EditText contactNameInput;
	private EditText contactPhoneInput;
	private RelativeLayout photoContainer1;
	private RelativeLayout photoContainer2;
	private RelativeLayout photoContainer3;
	/**
	 * Sent exactly as stored. The tabs set it to "1", "2" or "3", and it is "1" until a tab is
	 * tapped.
	 */
	private String feedbackType = "1";
	private String description = "";
	private String contactName = "";
	private String contactPhone = "";
	/**
	 * An empty entry marks a free slot. TextUtils.isEmpty treats both the initial null and the ""
	 * written by a delete button as free.
	 */
	private String[] photoPaths = new String[3];
	private List<RelativeLayout> photoContainers;
	private List<ImageView> imageViews;
	/**
	 * Maps slot index to file. Its size is the count of filled slots, which the add button caps at
	 * 3 and submit requires to be at least 1.
	 */
	private Map<Integer, File> selectedFiles;
	/**
	 * Filled on submit from selectedFiles. onDestroy deletes these files.
	 */
	private List<File> filesToUpload;

	/**
	 * The lists are filled in slot order, so index i means the same slot in all four structures.
	 * This must run after initView, or the lists would hold nulls. Listeners added earlier only
	 * read the lists when tapped, so they see the filled lists.
	 */
	private void initCollections() {
		this.photoContainers = new ArrayList();
		this.photoContainers.add(this.photoContainer1);
		this.photoContainers.add(this.photoContainer2);
		this.photoContainers.add(this.photoContainer3);
		this.imageViews = new ArrayList();
		this.imageViews.add(this.photoView1);
		this.imageViews.add(this.photoView2);
		this.imageViews.add(this.photoView3);
		this.selectedFiles = new HashMap();
		this.filesToUpload = new ArrayList();
	}

	private void initListener() {
		this.addPhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The limit counts filled slots, not picks. With all three slots full,
				// onActivityResult would find no free slot.
				if (FeedbackActivity.this.selectedFiles.size() >= 3) {
					AppUtils.showDialog(FeedbackActivity.this, "", "最多上传三张照片");
					return;
				}

				// The chosen image is handled in onActivityResult, which accepts only request code
				// 37.
				ImagePicker.pick(FeedbackActivity.this);
			}
		});
		this.deletePhotoButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The int key is boxed to Integer and matches the keys stored by onActivityResult.
				// Writing "" into photoPaths frees the slot for the next pick. Slots 2 and 3 below
				// do the same with indices 1 and 2.
				FeedbackActivity.this.selectedFiles.remove(0);
				((ImageView)FeedbackActivity.this.imageViews.get(0)).setImageResource(0);
				((RelativeLayout)FeedbackActivity.this.photoContainers.get(0)).setVisibility(8);
				FeedbackActivity.this.photoPaths[0] = "";
			}
		});
		this.deletePhotoButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.selectedFiles.remove(1);
				((ImageView)FeedbackActivity.this.imageViews.get(1)).setImageResource(0);
				((RelativeLayout)FeedbackActivity.this.photoContainers.get(1)).setVisibility(8);
				FeedbackActivity.this.photoPaths[1] = "";
			}
		});
		this.deletePhotoButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.selectedFiles.remove(2);
				((ImageView)FeedbackActivity.this.imageViews.get(2)).setImageResource(0);
				((RelativeLayout)FeedbackActivity.this.photoContainers.get(2)).setVisibility(8);
				FeedbackActivity.this.photoPaths[2] = "";
			}
		});
		this.problemInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the character count over 200. For example, 12 typed characters give
				// "12/200".
				if (s.length() > 0) {
					FeedbackActivity.this.wordCountText.setText(s.length() + "/200");
				} else {
					FeedbackActivity.this.wordCountText.setText("0/200");
				}

			}
		});
		this.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: the description, then the contact name and phone together,
				// then at least one image. The first failed check shows a dialog and nothing is
				// submitted.
				FeedbackActivity.this.description = FeedbackActivity.this.problemInput.getText().toString().trim();
				if (TextUtils.isEmpty(FeedbackActivity.this.description)) {
					AppUtils.showDialog(FeedbackActivity.this, "", "请填写问题描述");
				} else {
					FeedbackActivity.this.contactName = FeedbackActivity.this.contactNameInput.getText().toString().trim();
					FeedbackActivity.this.contactPhone = FeedbackActivity.this.contactPhoneInput.getText().toString().trim();
					if (!TextUtils.isEmpty(FeedbackActivity.this.contactName) && !TextUtils.isEmpty(FeedbackActivity.this.contactPhone)) {
						// An empty map means no slot holds an image, whether none was ever picked
						// or every one was deleted.
						if (FeedbackActivity.this.selectedFiles.size() == 0) {
							AppUtils.showDialog(FeedbackActivity.this, "", "至少上传一张图片");
						} else {
							// filesToUpload is rebuilt on each tap on submit from the current slots.
							// A HashMap gives no promise about key order, so
							// upload order may differ from slot order.
							FeedbackActivity.this.filesToUpload = new ArrayList();
							for (Integer key : FeedbackActivity.this.selectedFiles.keySet()) {
								FeedbackActivity.this.filesToUpload.add((File)FeedbackActivity.this.selectedFiles.get(key));
							}

							((FeedbackController)FeedbackActivity.this.p).getCallback().submit(FeedbackActivity.this.feedbackType, FeedbackActivity.this.description, FeedbackActivity.this.contactName, FeedbackActivity.this.contactPhone, FeedbackActivity.this.filesToUpload);
						}
					} else {
						AppUtils.showDialog(FeedbackActivity.this, "", "请填写联系人信息");
					}
				}

			}
		});
		// The tapped tab gets the selected background and white text (-1 is ARGB 0xFFFFFFFF). The
		// other two get the plain background and black text (-16777216 is 0xFF000000). The tapped
		// tab then records its type code. Tabs 2 and 3 mirror this.
		this.typeTab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.typeTab1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
				FeedbackActivity.this.typeTab2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab1.setTextColor(-1);
				FeedbackActivity.this.typeTab2.setTextColor(-16777216);
				FeedbackActivity.this.typeTab3.setTextColor(-16777216);
				FeedbackActivity.this.feedbackType = "1";
			}
		});
		this.typeTab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.typeTab2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
				FeedbackActivity.this.typeTab1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab2.setTextColor(-1);
				FeedbackActivity.this.typeTab1.setTextColor(-16777216);
				FeedbackActivity.this.typeTab3.setTextColor(-16777216);
				FeedbackActivity.this.feedbackType = "2";
			}
		});
		this.typeTab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.typeTab3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
				FeedbackActivity.this.typeTab2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
				FeedbackActivity.this.typeTab3.setTextColor(-1);
				FeedbackActivity.this.typeTab2.setTextColor(-16777216);
				FeedbackActivity.this.typeTab1.setTextColor(-16777216);
				FeedbackActivity.this.feedbackType = "3";
			}
		});
	}

	private void initView() {
		this.problemInput = this.findViewById(R.id.sgFkjyContentEt);
		this.wordCountText = this.findViewById(R.id.sgFkjyEtLength);
		this.typeTab1 = this.findViewById(R.id.sgFkjyTypeZh);
		this.typeTab2 = this.findViewById(R.id.sgFkjyTypeZf);
		this.typeTab3 = this.findViewById(R.id.sgFkjyTypeQt);
		this.addPhotoButton = this.findViewById(R.id.sgFkjyAddPhotoBtn);
		this.photoView1 = this.findViewById(R.id.sgFkjyPhoto1);
		this.photoView2 = this.findViewById(R.id.sgFkjyPhoto2);
		this.photoView3 = this.findViewById(R.id.sgFkjyPhoto3);
		this.deletePhotoButton1 = this.findViewById(R.id.sgFkjyPhoto1Del);
		this.deletePhotoButton2 = this.findViewById(R.id.sgFkjyPhoto2Del);
		this.deletePhotoButton3 = this.findViewById(R.id.sgFkjyPhoto3Del);
		this.contactNameInput = this.findViewById(R.id.sgFkjyNameEt);
		this.contactPhoneInput = this.findViewById(R.id.sgFkjyPhoneEt);
		this.photoContainer1 = this.findViewById(R.id.sgFkjyAddPhoto1);
		this.photoContainer2 = this.findViewById(R.id.sgFkjyAddPhoto2);
		this.photoContainer3 = this.findViewById(R.id.sgFkjyAddPhoto3);
		// All three slots start hidden (8 is View.GONE). A slot is shown only after a picked image
		// is stored in it.
		this.photoContainer1.setVisibility(8);
		this.photoContainer2.setVisibility(8);
		this.photoContainer3.setVisibility(8);
		this.submitButton = this.findViewById(R.id.sgFkjyBottomBtn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// -1 is Activity.RESULT_OK. A cancelled pick, a missing intent or URI, or an unresolvable
		// path all leave every slot unchanged.
		if (resultCode == -1) {
			if (requestCode == 37) {
				if (intent == null) {
					return;
				}

				if (intent.getData() == null) {
					return;
				}

				String path = FilePathUtils.getFilePath(this, intent.getData());
				if (TextUtils.isEmpty(path)) {
					return;
				}

				// The picked image goes into the first free slot
				for(int index = 0; index < this.photoPaths.length; ++index) {
					if (TextUtils.isEmpty(this.photoPaths[index])) {
						// The copy returned by saveScaledImage, not the picked path, is displayed,
						// stored and later uploaded.
						String scaledImagePath = ImageCompressor.saveScaledImage(path);
						Bitmap bitmap = AppUtils.loadBitmap(this, scaledImagePath);
						boolean isValidBitmap = AppUtils.showBitmap(this, (ImageView)this.imageViews.get(index), bitmap, 0);
						// If the bitmap cannot be shown, the slot is hidden and stays free,
						// because photoPaths is not written.
						if (!isValidBitmap) {
							((RelativeLayout)this.photoContainers.get(index)).setVisibility(8);
							return;
						}

						File file = new File(scaledImagePath);
						// The slot is claimed only if the copy exists on disk. photoPaths,
						// visibility and selectedFiles then change together, so all four
						// structures agree.
						if (file.exists()) {
							this.photoPaths[index] = scaledImagePath;
							((RelativeLayout)this.photoContainers.get(index)).setVisibility(0);
							this.selectedFiles.put(index, file);
						}

						// Returns after the first free slot, so one pick fills at most one slot.
						// If no slot is free, the loop ends and the image is dropped.
						return;
					}
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Only files from the last submit are deleted, whether or not that submit succeeded.
		// Images picked but never submitted stay on disk.
		if (this.filesToUpload != null && this.filesToUpload.size() > 0) {
			for (File f : this.filesToUpload) {
				if (f.exists()) {
					f.delete();
				}
			}
		}

		// The parent runs after the file cleanup.
		super.onDestroy();
	}

	@Override
	protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_feedback);
		this.enabledTitle((SgBaseTitle)this.findViewById(R.id.zx_title));
		// initView must come before initListener, because the listeners are attached to the views
		// it looks up.
		this.initView();
		this.initListener();
		this.initCollections();
	}

	@Override
	public FeedbackEntityCallback getContract() {
		// Receives the submit result from the presenter. On failure, the error code is read from
		// entity.
		return new FeedbackEntityCallback() {
			@Override
			public void onResult(BaseEntity entity, boolean isSuccess) {
				if (isSuccess) {
					SingleButtonDialog dialog = new SingleButtonDialog(FeedbackActivity.this, R.style.SgDialogTheme);
					// The dialog's single button closes this screen once feedback is accepted.
					dialog.setListener((d) -> {
						finishActivity(d);
					});
					dialog.show();
				} else if (entity.getCode().equals("TO_SIGN_OUT")) {
					AppUtils.logout(FeedbackActivity.this);
				} else {
					AppUtils.showDialog(FeedbackActivity.this, "", entity.getMessage());
				}

			}

			private void finishActivity(Dialog dialog) {
				FeedbackActivity.this.finish();
			}
		};
	}

	@Override
	public FeedbackController getPresenter() {
		return new FeedbackController();
	}
}
