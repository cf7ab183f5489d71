/*
 * Syncs contacts with the server. Upload and download both confirm the login through LoginChecker
 * first and send the request only with the token it yields. Responses land in a ResponseCallback
 * registered beforehand, and every outcome goes back through the delegate's callback as a
 * BaseEntity plus a success flag. Upload sends local rows not yet marked as uploaded and flags
 * them "on" when the server answers "00000". Download inserts server contacts that are missing
 * locally, also flagged "on", so a later upload skips them.
 */
package app.contacts2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgDownLoadLxrBean;
import com.talvelor.yunxiaohao.entity.SgContacts;

import java.util.ArrayList;
import java.util.List;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.db.DaoProvider;
import app.net.ResponseCallback;

public class ContactsPresenter extends ApiLogTag<
ContactsDelegate, SyncTask> {
    /**
     * Rows chosen for the current upload. The login callback fills it, and the response callback
     * reads it again to mark those rows. It is per instance, and ContactsDelegate builds a new
     * instance for each call, so two uploads never share it.
     */
    private List<SgContacts> pendingContacts;

    public ContactsPresenter(ContactsDelegate delegate) {
        super(delegate);
    }

    public SyncTask createSyncTask() {
        return new SyncTask() {
            @Override
            public void upload() {
                // The listener is attached before the login check so that it is in place when the
                // request fires from inside the login callback.
                AideRequester request = new AideRequester(presenter.getView().getContext());
                request.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        JSONObject json = (JSONObject) t;
                        java.lang.String code = json.getString("code");
                        java.lang.String msg = json.getString("msg");

                        if (code.equals("00000")) {
                            // The request is sent only after the login callback found at least one
                            // row, so pendingContacts is set here. Saving the rows as "on" keeps
                            // them out of the next upload query.
                            if (pendingContacts.size() > 0) {
                                for (SgContacts contact : pendingContacts) {
                                    contact.setIsUpload("on");
                                }
                                DaoProvider.getInstance().getSgContactsManager().updateAll(pendingContacts);
                                pendingContacts.clear();
                            }
                            presenter.createCallback().onUploadResult(new BaseEntity(code, "", msg), true);
                        } else {
                            presenter.createCallback().onUploadResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errInfo, Throwable errThr) {
                        // A transport failure reports a BaseEntity built from false, while a
                        // failed login check reports one built from true, so the view can tell the
                        // two apart.
                        presenter.createCallback().onUploadResult(new BaseEntity(false), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String newToken, boolean isSuc) {
                        if (isSuc) {
                            JSONObject obj = new JSONObject();
                            // Selects rows that are neither deleted nor uploaded. Both flags count
                            // as unset when NULL, empty or the text 'null', and is_upload also
                            // counts as unset when 'off'. For example, a row with is_del '' and
                            // is_upload 'off' is sent, and a row with is_upload 'on' is not.
                            String sqlWhere = "where (is_del is null or is_del = 'null' or is_del = '') and (is_upload is null or is_upload = '' or is_upload = 'null' or is_upload = 'off')";
                            pendingContacts = DaoProvider.getInstance().getSgContactsManager().query(sqlWhere);
                            if ((pendingContacts == null) || (pendingContacts.size() == 0)) {
                                // An empty result ends the upload here with a CLIENT_ERROR entity,
                                // and no request is made.
                                presenter.createCallback().onUploadResult(new BaseEntity("CLIENT_ERROR", "", "未找到可上传的联系人"), false);
                                return;
                            }
                            obj.put("coord", "1");
                            JSONArray array = new JSONArray();
                            for (SgContacts contact : pendingContacts) {
                                JSONObject o = new JSONObject();
                                o.put("ipaName", contact.getIpaName());
                                // A missing or empty photo goes out as an empty string; name,
                                // mobile and note go out as stored.
                                o.put("ipaPhoto", TextUtils.isEmpty(contact.getIpaPhoto()) ? "" : contact.getIpaPhoto());
                                o.put("ipaMobile", contact.getIpaMobile());
                                o.put("ipaNote", contact.getIpaNote());
                                array.add(o);
                            }
                            obj.put("data", array);
                            // Payload shape: {"coord":"1","data":[{ipaName, ipaPhoto, ipaMobile,
                            // ipaNote}, ...]}, sent with the token from the login check.
                            java.lang.String data = obj.toJSONString();
                            request.uploadCallRecord(newToken, data);
                        } else {
                            presenter.createCallback().onUploadResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void download() {
                AideRequester request = new AideRequester(presenter.getView().getContext());
                request.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        JSONObject json = (JSONObject) t;
                        java.lang.String code = json.getString("code");
                        java.lang.String msg = json.getString("msg");
                        if (code.equals("00000")) {
                            SgDownLoadLxrBean downLoadLxrBean = JSON.parseObject(json.toJSONString(), new TypeReference<SgDownLoadLxrBean>() {
                            });
                            // Success with empty or missing data is still reported to the view,
                            // with the server message.
                            if ((downLoadLxrBean != null) && (downLoadLxrBean.getData() != null) && (downLoadLxrBean.getData().size() > 0)) {
                                // The whole local table is loaded once, and each server entry is
                                // compared against it by name and mobile.
                                List<SgContacts> list = DaoProvider.getInstance().getSgContactsManager().queryAll();
                                // Entries are checked only against rows already stored, not
                                // against insertData, so repeated server entries are all queued.
                                List<SgContacts> insertData = new ArrayList<SgContacts>();
                                for (SgDownLoadLxrBean.DataBean bean : downLoadLxrBean.getData()) {
                                    if ((list == null) || (list.size() == 0)) {
                                        // A new row takes name and mobile through the constructor
                                        // and the note by setter; the photo is not copied.
                                        // Flagging it "on" makes the upload query skip it.
                                        SgContacts contacts = new SgContacts(bean.getIpaName(), bean.getIpaMobile());
                                        contacts.setIpaNote(bean.getIpaNote());
                                        contacts.setIsUpload("on");
                                        insertData.add(contacts);
                                    } else {
                                        int index = 0;
                                        for (SgContacts contact : list) {
                                            // A local row with a null name or mobile simply does not match.
                                            if (TextUtils.equals(contact.getIpaName(), bean.getIpaName()) && TextUtils.equals(contact.getIpaMobile(), bean.getIpaMobile())) {
                                                // index counts local matches, and only zero matters.
                                                // Example: local holds (A, 111) and the server sends
                                                // (A, 111) and (B, 222). The first gets index 1 and
                                                // is skipped; the second gets 0 and is queued.
                                                index++;
                                            }
                                        }
                                        if (index == 0) {
                                            SgContacts contacts = new SgContacts(bean.getIpaName(), bean.getIpaMobile());
                                            contacts.setIpaNote(bean.getIpaNote());
                                            contacts.setIsUpload("on");
                                            insertData.add(contacts);
                                        }
                                    }
                                }
                                // The message depends on whether anything new was stored, but both
                                // cases report success.
                                if (insertData.size() > 0) {
                                    DaoProvider.getInstance().getSgContactsManager().insertList(insertData);
                                    presenter.createCallback().onDownloadResult(new BaseEntity(code, "", "下载成功"), true);
                                } else {
                                    presenter.createCallback().onDownloadResult(new BaseEntity(code, "", "本地已存在联系人信息"), true);
                                }
                            } else {
                                presenter.createCallback().onDownloadResult(new BaseEntity(code, "", msg), true);
                            }
                        } else {
                            presenter.createCallback().onDownloadResult(new BaseEntity(code, "", msg), false);
                        }
                    }


                    @Override
                    public void onFailure(String errInfo, Throwable errThr) {
                        presenter.createCallback().onDownloadResult(new BaseEntity(false), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String newToken, boolean isSuc) {
                        if (isSuc) {
                            // Requests the download with the fresh token and the fixed arguments
                            // "1" and "".
                            request.downloadCallRecord(newToken, "1", "");
                        } else {
                            presenter.createCallback().onDownloadResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
