/*
 * Lets the signed-in user find friends, either from server recommendations or by uploading the
 * phone's address book, and then lists the results. Clicks on the two type panels call the
 * presenter, which answers through the two onLoadComplete callbacks. Those callbacks dismiss the
 * shared wait dialog and fill the RecyclerView with the matching adapter. The showState flag
 * switches between the selection panel and the result panel, and the back button uses it to step
 * back before finishing. The cached user's id is read in initView and sent with every request, so
 * a user must be cached before this screen opens.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.ContactFriendUiModel;
import com.dorsabex.nbstreet.model.ui.PhoneContactUiModel;
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.AddContactsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddContactActivity extends AppCompatActivity implements ILoadPVListener {
    public static final String TAG = "AddContactActivity";
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_data_lin)
    LinearLayout mDataLin;

    @InjectView(R.id.id_select_type_lin)
    LinearLayout mSelectTypeLin;



    Context mContext;
    UserUiModel user;
    private String keyword;


    AddContactsPresenter mPresenter;
    MaterialDialog waitDialog;
    AddContactAdapter mContactAdapter;
    AddRecommentAdapter mRecommentAdapter;
    List<ContactFriendUiModel> mContactList = new ArrayList<>();
    List<RecommendFriendUiModel.RecommendFriendsEntity>
            mRecommentList = new ArrayList<>();
    /**
     * Column order matters: the display name is read at index 0 and the number column "data1" at
     * index 1, matching the two index constants below. The same projection is used for both the
     * phone and the SIM queries.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            "display_name", "data1", "photo_id", "contact_id"};

    /*** 联系人显示名称 **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    /*** 电话号码 **/
    private static int PHONES_NUMBER_INDEX = 1;
    /**
     * Holds "contactsynctime", the millisecond time of the last address-book read, which throttles
     * re-reading.
     */
    private SharedPreferences mSp;
    /**
     * false shows the type-selection panel, true shows the result panel.
     */
    private boolean showState = false;//数据展示状态：标准状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_add_contact_activity_layout);
        // Injection must run right after setContentView so that initView can use the bound views.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new AddContactsPresenter(this);
        initView();
    }

    private void initView() {
        // The cast assumes the cache holds a UserUiModel; its userId is passed to both adapters
        // and to every presenter call.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mTitle.setText(R.string.message_add_friend);

        setShowState(showState);

        mSp = getSharedPreferences("NBSTREET_SP", MODE_PRIVATE);
        // Both adapters are built here but attached to the RecyclerView only once results arrive,
        // so the list stays empty until then.
        mContactAdapter = new AddContactAdapter(mContactList,user.userId);
        mRecommentAdapter = new AddRecommentAdapter(mRecommentList,user.userId);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @OnClick({R.id.id_leftLay,R.id.id_begin_search_lin,R.id.id_type_recomment_lin
            ,R.id.id_type_contact_lin})
    void click(View v){
        switch (v.getId()){
            // Back first steps from the results to the selection panel; it closes the activity
            // only from the selection panel.
            case R.id.id_leftLay:
                if(showState){
                    showState =false;
                    setShowState(showState);
                }else{
                    finish();
                }
                break;
            case R.id.id_begin_search_lin:
                startActivity(new Intent(mContext,SearchContactActivity.class));
                break;
            case R.id.id_type_recomment_lin:
                getRemmentFriendList();
                break;
            case R.id.id_type_contact_lin:
                // Syncing asks for confirmation first because it reads and uploads the whole
                // address book; only the positive button starts it.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("你确定要同步通信录吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);

                                getPhoneContacts();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                break;
        }
    }

    public void getRemmentFriendList(){
        // The wait dialog is created once and reused; onLoadComplete dismisses it when the
        // presenter answers.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();

        mPresenter.getRecommendFrineds(mContext,user.userId);
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {
        PhoneContactUiModel phoneContacts = new PhoneContactUiModel();
        List<PhoneContactUiModel.ContactListEntity>
                contactList =new ArrayList<>();
        // 获取上次请求时间，跟现在时间作对比，如果超过了一定限定就进入请求流程
        long contactsynctime = mSp.getLong("contactsynctime", -1);

        // 获取当前时间
        long curtime = System.currentTimeMillis();
        // 是否直接使用上次缓存的通讯录数据
        boolean iscollect = false;
        // With no stored time (-1) the book is always re-read. Example: a sync 30000 ms ago gives
        // 30000 > 60000 false, so iscollect is true and the JSON kept in NbApplication is uploaded
        // again without querying.
        if (-1 != contactsynctime) {
            // 超过1分钟就可以进行当前的更新操作
            iscollect = !((curtime - contactsynctime) > 1 * 60 * 1000);
        }
        if (iscollect) {

            String phoneContactStrs = NbApplication.getInstance().phoneContactStrs;
            // The reused JSON lives in the application object, so it exists only within the same
            // process. If it is empty, the result panel shows the no-data text and nothing is
            // uploaded.
            if (!TextUtils.isEmpty(phoneContactStrs)) {
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this,
                            R.string.common_please_wait);
                }
                waitDialog.show();
                mPresenter.uploadContact(mContext,phoneContactStrs,user.userId);
            }else{
                showState = true;
                setShowState(showState);
                mNodataTv.setVisibility(View.VISIBLE);
            }

        } else {
            // 记下当次下载的时间
            SharedPreferences.Editor editor = mSp.edit();
            // The time is stored before querying, so even a read that throws starts a new
            // one-minute window.
            editor.putLong("contactsynctime", System.currentTimeMillis());
            editor.apply();
            // One seconds-since-epoch stamp is shared by every entry collected in this sync.
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            try {
                String phoneStrs ="";
                // 获取手机联系人
                ContentResolver resolver = mContext.getContentResolver();
                Cursor phoneCursor = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                if (phoneCursor != null) {
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor
                                .getString(PHONES_NUMBER_INDEX);
                        // 当手机号码为空的或者为空字段 跳过当前循环
                        if (TextUtils.isEmpty(phoneNumber) || ("," + phoneStrs).contains("," + phoneNumber + ",")){
                            continue;
                        } else {
                            phoneStrs =phoneStrs + phoneNumber+",";
                            // 得到联系人名称
                            PhoneContactUiModel.ContactListEntity model =phoneContacts.new ContactListEntity();
                            model.setAddtime(time);
                            model.setBaseUid(user.userId);
                            model.setContactName(phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX));
                            model.setContactPhone(phoneNumber);
                            contactList.add(model);
                        }

                    }
                    phoneCursor.close();
                }

                // 获取sim卡联系人
                Uri uri = Uri.parse("content://icc/adn");
                // The SIM card is read with the same projection and the same duplicate check, so a
                // number already found in the phone book is not added twice.
                Cursor phoneCursor2 = resolver.query(
                        uri, PHONES_PROJECTION, null, null, null);
                if (phoneCursor2 != null) {
                    while (phoneCursor2.moveToNext()) {
                        String phoneNumber =phoneCursor2.getString(PHONES_NUMBER_INDEX);
                        // 当手机号码为空的或者为空字段 跳过当前循环
                        if (TextUtils.isEmpty(phoneNumber) || ("," + phoneStrs).contains("," + phoneNumber + ",")){
                            continue;
                        } else {
                            phoneStrs =phoneStrs + phoneNumber+",";
                            // 得到联系人名称
                            PhoneContactUiModel.ContactListEntity model =phoneContacts.new ContactListEntity();
                            model.setAddtime(time);
                            model.setBaseUid(user.userId);
                            model.setContactName(
                                    phoneCursor2.getString(PHONES_DISPLAY_NAME_INDEX) );
                            model.setContactPhone(phoneNumber);
                            contactList.add(model);
                        }
                    }
                    phoneCursor2.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            phoneContacts.setContactList(contactList);
            if (contactList != null ) {

                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this,
                            R.string.common_please_wait);
                }
                waitDialog.show();


                // The serialized list is kept on the application object so that a repeat sync
                // within a minute can upload it again without querying.
                String phoneContactStrs = ParseJsonUtils.getjsonStr(phoneContacts);
                NbApplication.getInstance().phoneContactStrs =phoneContactStrs;
                mPresenter.uploadContact(mContext,phoneContactStrs,user.userId);
            }else{
                showState = true;
                setShowState(showState);
                mNodataTv.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * The two panels are always toggled together, so exactly one of them is visible.
     */
    private void setShowState(boolean showState) {
        if(showState){
            mDataLin.setVisibility(View.VISIBLE);
            mSelectTypeLin.setVisibility(View.GONE);
        }else{
            mDataLin.setVisibility(View.GONE);
            mSelectTypeLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        // An error shows as a snackbar and leaves the current panel unchanged; a result of any
        // other type only dismisses the dialog.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT)
                    .show();
        } else if (object instanceof RecommendFriendUiModel){
            RecommendFriendUiModel model = (RecommendFriendUiModel) object;
            // The field is replaced by the server's list object rather than filled in.
            mRecommentList = model.getRecommendFriends();

            showState =true;
            setShowState(showState);

            if(mRecommentList != null && mRecommentList.size() >0){
                mNodataTv.setVisibility(View.GONE);
                // The adapter's clearList empties its own list. updateList then adopts
                // mRecommentList and refreshes.
                mRecommentAdapter.clearList();
                mRecommentAdapter.updateList(mRecommentList);
                mRecyclerview.setAdapter(mRecommentAdapter);
            }else{
                mNodataTv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        // Only contact results are handled here; other item classes only dismiss the wait dialog.
        if(Utils.equalsClass(itemClass,ContactFriendUiModel.class)){
            showState = true;
            setShowState(showState);
            mContactList = (List<ContactFriendUiModel>) object;
            if(mContactList != null && mContactList.size() >0){
                mNodataTv.setVisibility(View.GONE);
                // Clearing first leaves the adapter's list empty, so updateList takes over the new
                // mContactList instead of appending it to earlier results.
                mContactAdapter.clearList();
                mContactAdapter.updateList(mContactList);
                mRecyclerview.setAdapter(mContactAdapter);
            }else{
                mNodataTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
