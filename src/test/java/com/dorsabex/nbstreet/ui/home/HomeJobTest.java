/*
 * Robolectric tests for the home feed and the job screens reached from it, run against a server
 * shared with other tests. A student's feed shows recommended jobs, companies and friends, and a
 * company's feed shows recommended and matched talent, with clicks opening the job and resume
 * details. Other tests check the job list's filters and paging, the talent search filtered by
 * major, the collect, deliver, share and contact actions on a job, the company detail page, and
 * the same-school order of recommended friends. The section and find helpers locate rows by header
 * title and by shown text, because other data on the server can change row positions.
 */
package com.dorsabex.nbstreet.ui.home;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.dorsabex.nbstreet.ui.message.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Reads the row at the given position after asking rows for position + 1 of them, so position
     * 2 needs three rows; it checks the header title and returns the layout holding that section's
     * items.
     */
    static LinearLayout section(RecyclerView list, int position, String title) {
        View row = rows(list, position + 1).getChildAt(position);
        assertEquals(title, text(row, R.id.id_toptitlename));
        return row.findViewById(R.id.id_subitem_layout);
    }

    /** The row of the section whose text view id shows text (other tests share the server). */
    static View find(LinearLayout section, int id, String text) {
        // Children are scanned in order and the first match wins, so two rows with the same text
        // resolve to the earlier one.
        for (int i = 0; i < section.getChildCount(); i++) {
            if (text.equals(text(section.getChildAt(i), id))) {
                return section.getChildAt(i);
            }
        }
        // A missing row fails the test here with the text named, instead of as a null view at a
        // later click.
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void homeFeedShowsSectionsByUserType() {
        // substring(7) keeps the phone's characters from index 7 on, which makes the job name
        // distinct from jobs that other runs leave on the server.
        String boss = newPhone(), cid = company(boss, "首页科技"), jobName = "首页岗" + boss.substring(7);
        job(cid, jobName);
        String me = newPhone(), sid = student(me, "钱一");
        // The student's resume wants exactly this job name, which links the student to the job in
        // both the student's and the company's feeds.
        paper(sid, "wantJobName", jobName);
        signIn(me);
        RecyclerView list = start(MainActivity.class).findViewById(R.id.id_recyclerview);
        View job = find(section(list, 0, "推荐职位"), R.id.id_jobname, jobName);
        assertTrue(section(list, 1, "推荐企业").getChildCount() > 0);
        section(list, 2, "推荐好友");
        job.findViewById(R.id.id_jobLay).performClick();
        assertTrue(next(JobDetailActivity.class).hasExtra("jobId"));
        // The more button on the first section opens the full job list.
        list.getChildAt(0).findViewById(R.id.id_moredevice).performClick();
        next(JobListActivity.class);

        // Signing in as the boss within the same test switches the feed to the company layout,
        // with the company's name in the header.
        signIn(boss);
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_type_company_lay).getVisibility());
        assertEquals("首页科技", text(main, R.id.id_userName));
        list = main.findViewById(R.id.id_recyclerview);
        find(section(list, 0, "推荐人才"), R.id.id_username_tv, "钱一");
        View match = find(section(list, 1, "匹配人才"), R.id.id_username_tv, "钱一");
        // The test expects a match of 100% in this case, where the resume's wanted job name was
        // set to the posted job's name.
        assertEquals("匹配度:100%", text(match, R.id.id_matchamount_tv));
        match.findViewById(R.id.id_jobLay).performClick();
        // The resume detail is opened by paperId, which here equals the student id that student()
        // returned.
        assertEquals(sid, next(ComResumeDetailActivity.class).getStringExtra("paperId"));
    }

    @Test
    public void jobListFiltersAndAppendsNextPage() {
        String cid = company(newPhone(), "列表科技");
        // Eleven identical part-time jobs plus one with no job type give the filters more matching
        // rows than the first page of ten that the test waits for.
        for (int i = 0; i < 11; i++) {
            job(cid, "前台", "jobMoney", "2000以下", "jobAddr", "北京", "jobType", "兼职");
        }
        job(cid, "前台", "jobMoney", "2000以下", "jobAddr", "北京");
        signInNewStudent("孙二");
        MainActivity main = start(MainActivity.class);
        rows(main.findViewById(R.id.id_recyclerview), 1).getChildAt(0).findViewById(R.id.id_moredevice).performClick();
        JobListActivity jobs = open(JobListActivity.class);
        // Each filter change reloads behind the wait dialog, so the test waits for it to close
        // before opening the next picker.
        await(() -> !jobs.waitDialog.isShowing());

        click(jobs, R.id.id_jobtypeLay);
        pick(jobs, "JoytypeSelect", 3, 2);
        await(() -> !jobs.waitDialog.isShowing());
        click(jobs, R.id.id_moneyOrMajorLay);
        item(1);
        await(() -> !jobs.waitDialog.isShowing());
        click(jobs, R.id.id_workPropertyLay);
        item(2);
        // The first page holds exactly ten rows; asking rows for ten lays out the list's end, and
        // the count growing past ten shows that the next page was appended, not swapped in.
        await(() -> jobs.mAdapter.getContentItemCount() == 10);
        rows(jobs.mRecyclerview, 10);
        await(() -> jobs.mAdapter.getContentItemCount() > 10);
        for (HomeJobUiModel.DatasEntity job : jobs.mAdapter.getList()) {
            // Every row, including the appended ones, must still match the filters, with name 前台
            // and pay 2000以下.
            assertEquals("前台 2000以下", job.getJobName() + " " + job.getJobMoney());
        }
    }

    @Test
    public void companySearchListsTalentsAndFiltersByMajor() {
        // The talent belongs to a separate phone with major 英语, while the phone that signs in is
        // registered as the company.
        String me = newPhone(), sid = student(newPhone(), "冯四", "userSex", "女", "userMajorName", "英语", "userGrade", "2015");
        company(me, "人才科技");
        paper(sid, "wantJobName", "销售");
        signIn(me);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_rightLay);
        ResumeListActivity talents = open(ResumeListActivity.class);
        assertEquals("搜索人才", text(talents, R.id.id_title));
        await(() -> talents.mAdapter.getContentItemCount() > 0);

        click(talents, R.id.id_moneyOrMajorLay);
        pick(talents, "MajorSelect", 3, 2);
        // The test waits for the dialog to close and for rows to be present, because the list
        // reloads after the major is picked.
        await(() -> !talents.waitDialog.isShowing() && talents.mAdapter.getContentItemCount() > 0);
        for (int i = 0; i < talents.mAdapter.getContentItemCount(); i++) {
            assertEquals("英语", talents.mAdapter.getList().get(i).getPaperMajorName());
        }
        // Other resumes share the server, so the student's index is found by paperId; this assumes
        // the student is listed, otherwise get would throw once mine passes the end.
        int mine = 0;
        while (!sid.equals(talents.mAdapter.getList().get(mine).getPaperId())) {
            mine++;
        }
        // Asking for mine + 1 rows makes sure the row at mine exists before its child is clicked.
        rows(talents.mRecyclerview, mine + 1).getChildAt(mine).findViewById(R.id.id_jobLay).performClick();
        assertEquals(sid, next(ComResumeDetailActivity.class).getStringExtra("paperId"));
    }

    @Test
    public void jobDetailCollectsDeliversSharesAndContactsHr() {
        String cid = company(newPhone(), "详情科技"), name = "详情岗" + newPhone().substring(7);
        job(cid, name);
        String me = newPhone(), sid = student(me, "郑三");
        signIn(me);
        MainActivity main = start(MainActivity.class);
        find(section((RecyclerView) main.findViewById(R.id.id_recyclerview), 0, "推荐职位"), R.id.id_jobname, name)
                .findViewById(R.id.id_jobLay).performClick();
        JobDetailActivity detail = open(JobDetailActivity.class);
        await(() -> name.equals(text(detail, R.id.id_jobnameTv)));
        assertEquals("详情科技", text(detail, R.id.id_companyname));

        // The right title action toggles collecting: the first click collects and the second
        // cancels.
        click(detail, R.id.id_rightLay);
        awaitSnack(detail, "收藏成功");
        click(detail, R.id.id_rightLay);
        awaitSnack(detail, "取消收藏成功");
        // Delivery is refused until a resume exists; after paper() creates one, it succeeds and
        // the button turns to 已投递, and a third click only shows the already-delivered prompt.
        click(detail, R.id.id_send_resume);
        awaitSnack(detail, "请先完善简历");
        paper(sid, "wantJobName", name);
        click(detail, R.id.id_send_resume);
        awaitSnack(detail, "简历投递成功");
        assertEquals("已投递", text(detail, R.id.id_send_resume_tv));
        click(detail, R.id.id_send_resume);
        assertEquals(detail.getString(R.string.prompt_job_delivered), dialog().getContentView().getText().toString());

        // The second right action opens the share popup window.
        click(detail, R.id.id_rightLay1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Without friendship, contacting HR asks for confirmation and sends an invite.
        click(detail, R.id.id_connect_hr_lin);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(detail, detail.getString(R.string.message_add_contact_invitate_ok));

        befriend(sid, cid);
        // A fresh screen is started after befriend, so the friendship is read when the detail
        // loads; contacting HR then opens a chat named after the company.
        JobDetailActivity again = start(JobDetailActivity.class, new Intent().putExtra("jobId", detail.jobId));
        await(() -> again.model != null);
        click(again, R.id.id_connect_hr_lin);
        assertEquals("详情科技", ((ChatFriendModel) next(ChatActivity.class).getSerializableExtra("friend")).getToChatUsername());
    }

    @Test
    public void companyDetailCollectsListsJobsAndShowsImages() {
        // The image path and position are sent with the company, and the single image is expected
        // on its detail page.
        String boss = newPhone(), name = "图片岗" + boss.substring(7), cid = company(boss, "图片科技", "companyDesc", "做图片的公司",
                "companyImagePath", "http://app.service.example/files/topic.png", "companyImagePosition", "path");
        job(cid, name);
        signInNewStudent("褚五");
        // The job id is looked up by searching its unique name.
        String jobId = json("search", "keyword", name) .getAsJsonArray().get(0).getAsJsonObject().get("jobId").getAsString();
        JobDetailActivity job = start(JobDetailActivity.class, new Intent().putExtra("jobId", jobId));
        await(() -> job.model != null);
        click(job, R.id.id_companyLay);
        CompanyDetailActivity company = open(CompanyDetailActivity.class);
        await(() -> "做图片的公司".equals(text(company, R.id.id_companyDesc)));
        // The phone shown on the company page is the one the boss registered with.
        assertEquals(boss, text(company, R.id.id_tel_tv));
        LinearLayout jobs = company.findViewById(R.id.id_recommendJobsLay);
        assertEquals(1, jobs.getChildCount());
        assertEquals(name, text(jobs.getChildAt(0), R.id.id_jobname));

        click(company, R.id.id_rightLay);
        awaitSnack(company, "收藏成功");
        LinearLayout images = company.findViewById(R.id.id_imagesLay);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).findViewById(R.id.id_img).performClick();
        // Clicking an image is expected to show the static popup held by ShowImgUtil.
        assertTrue(ShowImgUtil.popupWindow.isShowing());
        jobs.getChildAt(0).findViewById(R.id.id_jobLay).performClick();
        assertEquals(jobId, next(JobDetailActivity.class).getStringExtra("jobId"));
    }

    @Test
    public void recommendedFriendsPutSameSchoolFirst() {
        // The school name carries a unique suffix, so only these two students share it, which puts
        // 陈六 first among the recommended friends.
        String school = "测试学院" + newPhone().substring(7), me = newPhone(), mate = newPhone();
        String mateId = student(mate, "陈六", "userSchoolName", school);
        student(me, "卫七", "userSchoolName", school);
        signIn(me);
        FriendListActivity friends = start(FriendListActivity.class);
        View first = rows(friends.mRecyclerview, 1).getChildAt(0);
        assertEquals("陈六", text(first, R.id.name));
        assertEquals(school, text(first, R.id.school));
        first.findViewById(R.id.root_lay).performClick();
        assertEquals(mateId, next(DetailActivity.class).getStringExtra("beLookUserId"));
    }
}
