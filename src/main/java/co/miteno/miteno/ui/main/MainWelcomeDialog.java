/*
 * Shows a three-page welcome dialog whose images, descriptions, titles and button labels come from
 * WelcomeStep, taken in declaration order. The pager adapter builds the image and description for
 * each page. onPageSelected stores the page in currentPage and updates the shared title, the next
 * button's label and the back button's visibility. Next moves forward one page or dismisses on the
 * last page. Back moves one page back. goBack does the same but dismisses from the first page.
 */
package co.miteno.miteno.ui.main;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.dialog.BaseDialog;
import co.miteno.miteno.utils.view.MullerFontTextView;

public class MainWelcomeDialog extends BaseDialog implements ViewPager.OnPageChangeListener {

    @BindView(R.id.textview_title) MullerFontTextView mTextViewTitle;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.btn_next) TextView mButtonNext;
    @BindView(R.id.btn_back) ImageView mButtonBack;

    /**
     * Index of the page last reported to onPageSelected, starting at 0; the next, back and goBack
     * decisions use it.
     */
    private int currentPage;

    /**
     * Declaration order is page order, because the adapter and onPageSelected index values() by
     * pager position.
     */
    private enum WelcomeStep {
        WELCOME(R.string.welcome_to_miteno,
                R.drawable.connect_bluetooth,
                R.string.welcome_miteno_desc,
                R.string.next),
        CALIBRATION(R.string.calibration,
                R.drawable.calibration,
                R.string.calibration_desc,
                R.string.next),
        RAY_FEEDBACK(R.string.ray_feedback,
                R.drawable.ray_feedback,
                R.string.ray_feedback_desc,
                R.string.start_calibration);

        private int drawableRes;
        private int titleRes;
        private int descriptionRes;
        private int buttonTextRes;

        WelcomeStep(int titleRes, int drawableRes, int descriptionRes, int buttonTextRes) {
            this.drawableRes = drawableRes;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.buttonTextRes = buttonTextRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getDescriptionRes() {
            return descriptionRes;
        }

        public int getButtonTextRes() {
            return buttonTextRes;
        }
    }

    public MainWelcomeDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        // Binding must come first, since mViewPager is null until ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new WelcomePagerAdapter(getContext()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The title sits on the dialog rather than on each page, so it is swapped here from the
        // adapter's getPageTitle.
        mTextViewTitle.setText(mViewPager.getAdapter().getPageTitle(position));
        mButtonNext.setText(WelcomeStep.values()[position].getButtonTextRes());
        // Page 0 has no earlier page, so back is hidden there; for example, position 1 shows it.
        mButtonBack.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.btn_next)
    public void onButtonNextClicked() {
        // Pages run from 0 to 2, so currentPage 2 dismisses, while 0 or 1 moves to 1 or 2.
        if(currentPage > 1) {
            dismiss();
        } else {
            mViewPager.setCurrentItem(currentPage + 1);
        }
    }

    @OnClick(R.id.btn_back)
    public void onButtonBackClicked() {
        // Reached only from pages 1 and 2, because the button is gone on page 0.
        mViewPager.setCurrentItem(currentPage - 1);
    }

    /**
     * Steps back one page, or dismisses from the first page; for example, currentPage 0 closes the
     * dialog.
     */
    public void goBack() {
        if(currentPage > 0) {
            mViewPager.setCurrentItem(currentPage - 1);
        } else {
            dismiss();
        }
    }

    private class WelcomePagerAdapter extends PagerAdapter {
        private Context context;
        private WelcomeStep currentStep;

        public WelcomePagerAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            // Must equal the number of WelcomeStep constants, since positions index values()
            // directly.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is keyed by its own root view, because instantiateItem returns the layout
            // itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Overwritten on each call; the pager may build neighbouring pages ahead of selection,
            // so this holds the last page built, not the one shown.
            currentStep = WelcomeStep.values()[position];
            ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_dialog_welcome, container, false);
            ((ImageView)layout.findViewById(R.id.imageview_screen)).setImageDrawable(
                    ContextCompat.getDrawable(context,currentStep.getDrawableRes()));
            ((MullerFontTextView)layout.findViewById(R.id.textview_description)).setText(currentStep.getDescriptionRes());
            // ViewPager does not add the returned object itself, so the page must be attached to
            // the container here.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem attached when the pager drops a page.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(WelcomeStep.values()[position].getTitleRes());
        }
    }

}
