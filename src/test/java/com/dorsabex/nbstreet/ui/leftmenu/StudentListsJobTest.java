/*
 * Checks two of a student's list screens against data seeded in setUp: a student, a company with
 * one job, and that student signed in. CareerActivity lists the jobs the student delivered a
 * resume to. CollectActivity shows favourite jobs and favourite companies on two fragments, with
 * the title's right button moving to the company tab. Tapping a row must start JobDetailActivity
 * or CompanyDetailActivity carrying the matching id.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A student's delivered jobs (CareerActivity) and favourites (CollectActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudentListsJobTest {

    /**
     * Ids returned by the seeding helpers, filled again before each test.
     */
    String student, company, jobId;

    @Before
    public void setUp() {
        String phone = newPhone();
        student = student(phone, "韩梅梅");
        company = company(newPhone(), "星河科技");
        jobId = job(company, "Android开发");
        signIn(phone);
    }

    @Test
    public void deliveredJobsListOpensTheJob() {
        // A resume is created for the student first, then delivered to the job straight through
        // the backend.
        paper(student);
        post("deliverPaper", "deliverUid", student, "jobId", jobId);
        CareerActivity a = start(CareerActivity.class);
        View job = row(rows(a.mRecyclerview, 1), 0);
        assertEquals("Android开发", text(job, R.id.id_job_name));
        assertEquals("星河科技", text(job, R.id.id_company_name));
        job.findViewById(R.id.id_jobLay).performClick();
        // The started detail screen must carry the delivered job's id.
        assertEquals(jobId, next(JobDetailActivity.class).getStringExtra("jobId"));
    }

    @Test
    public void favouriteJobsAndCompaniesShowOnTwoTabs() {
        // resType 1 marks the job as a favourite and resType 2 the company, as the two tabs
        // checked below show.
        post("operLove", "userId", student, "resType", "1", "resId", jobId, "statu", "收藏");
        post("operLove", "userId", student, "resType", "2", "resId", company, "statu", "收藏");
        CollectActivity a = start(CollectActivity.class);
        CollectJobFragment jobs = (CollectJobFragment) a.fragments.get(0);
        assertEquals("Android开发", text(row(rows(jobs.mRecyclerview, 1), 0), R.id.id_jobname));
        // The right title button must move the pager to index 1, the company tab.
        click(a, R.id.id_title_rightbtn);
        assertEquals(1, a.pager.getCurrentItem());
        CollectCompanyFragment companies = (CollectCompanyFragment) a.fragments.get(1);
        View c = row(rows(companies.mRecyclerview, 1), 0);
        assertEquals("星河科技", text(c, R.id.id_companyname));
        c.performClick();
        assertEquals(company, next(CompanyDetailActivity.class).getStringExtra("companyId"));
    }

    @Test
    public void nothingDeliveredOrCollectedShowsNoData() {
        // With nothing delivered or collected, both lists end up showing their no-data labels.
        CareerActivity a = start(CareerActivity.class);
        await(() -> a.mNodataTv.getVisibility() == View.VISIBLE);
        CollectActivity c = start(CollectActivity.class);
        CollectCompanyFragment companies = (CollectCompanyFragment) c.fragments.get(1);
        await(() -> companies.nodataTv.getVisibility() == View.VISIBLE);
    }
}
