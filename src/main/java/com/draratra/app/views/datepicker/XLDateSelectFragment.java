/*
 * Bottom dialog that lets the user pick one day from a vertical list of months, each shown as a
 * seven-column grid of days. show() stores the month list and the current date in static fields
 * and then adds the fragment. onCreateDialog builds the view and posts setupDates, which checks
 * the current date, pads each month's day list so day 1 sits under its weekday column, and
 * installs MonthAdapter. Tapping a day sets its status to 1 and records selectedMonth/selectedDay,
 * and refreshSelection copies that day's price and id. OK hands them to the listener. setListener
 * and setSelection must be called before the posted setupDates runs for a preselection to be
 * restored.
 */
package com.draratra.app.views.datepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.DateInfo;
import com.draratra.app.bean.DayInfo;
import com.draratra.app.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XLDateSelectFragment extends DialogFragment  {
    private MonthAdapter monthAdapter;
    /**
     * Index into dateList, or -1 when nothing is selected.
     */
    private int selectedMonth=-1;
    /**
     * Index into the padded day list of the selected month, so placeholder cells count toward it.
     * -1 means no day is selected.
     */
    private int selectedDay=-1;
    /**
     * Copied from the selected day by refreshSelection and passed to onConfirm.
     */
    double presentPrice=0.00d;
    String goodsId = null;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView okView;
    private OnDateSelectListener listener;

    /**
     * Static and shared by all instances. show() sets it, onDestroyView clears it, and DayAdapter
     * compares each day against it to label today.
     */
    private static String currentDate;

    /**
     * Static and shared. setupDates pads the day lists inside this list in place, so later index
     * lookups see the padded lists.
     */
    private static List<DateInfo> dateList;

    private static XLDateSelectFragment newInstance() {
        Bundle args = new Bundle();
        XLDateSelectFragment fragment = new XLDateSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View    view   = createContentView();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // setupDates may dismiss the dialog. Posting it means it runs after this method has
        // returned the dialog, so getDialog() is no longer null then.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                setupDates(dateList);
            }
        });
        return dialog;
    }

    private View createContentView() {
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.xl_date_spec_select, null);

        recyclerView = view.findViewById(R.id.rv_date);
        cancelView = view.findViewById(R.id.tv_cancel);
        okView = view.findViewById(R.id.tv_ok);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without calling onCancel.
                getDialog().dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener or with an empty list, the tap does nothing at all.
                if (listener != null&&dateList!=null&&dateList.size()>0) {
                    if (selectedMonth < 0||selectedMonth >= dateList.size()) {
                        ToastUtils2.showToast("您还未选择出发时间");
                        return;
                    }
                    int selectedDaySize = dateList.get(selectedMonth).getList().size();
                    if (selectedDay < 0 || selectedDay >= selectedDaySize) {
                        ToastUtils2.showToast("您还未选择出发时间");
                        return;
                    }

                    // The day's describe string is what bindDay parses as a yyyy-MM-dd date.
                    String dateStr = dateList.get(selectedMonth).getList().get(selectedDay).getGoodsDescribe();
                    listener.onConfirm(dateStr,selectedMonth, selectedDay,presentPrice,goodsId);
                    getDialog().dismiss();
                }
            }
        });
        return view;
    }


    private void setupDates(List<DateInfo> dateInfoList) {
        /**
         * step 1.查找当前时间
         */
        Date cur;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A missing current date is reported through a printed Throwable and is then handled
            // the same way as a parse failure.
            if (currentDate == null) {
                new Throwable("请设置当前时间").printStackTrace();
                cur = null;
            } else {
                cur = simpleDateFormat.parse(currentDate);
            }
        } catch (ParseException e) {
            cur = null;
            e.printStackTrace();
        }
        // Without a usable current date the picker cancels itself: the listener is told, and the
        // dialog closes before any list is shown.
        if (cur == null ) {
            if (listener != null) {
                listener.onCancel();
            }
            getDialog().dismiss();
            return;
        }
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(cur);
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int selectMonthIndex = -1;
        // Only the month number is compared, not the year. The last matching entry wins.
        for (int i = 0; i < dateInfoList.size(); i++) {
            if (curMonth == dateInfoList.get(i).getMonth()) {
                selectMonthIndex = i;
            }
        }
        // The picker only opens when some listed month matches the current month.
        if (selectMonthIndex == -1) {
            if (listener != null) {
                listener.onCancel();
            }
            getDialog().dismiss();
            return;
        }

        /**
         * step 2. 生成每月的预售列表
         */

        for (int i = 0; i < dateInfoList.size(); i++) {
            Calendar mCalendar = Calendar.getInstance();
            // Calendar months start at 0, hence the -1. Day 1 is pinned so the weekday of the
            // month's first day can be read.
            mCalendar.set(dateInfoList.get(i).getYear(),
                    dateInfoList.get(i).getMonth() - 1,
                    1);
            List<DayInfo> destList = new ArrayList<>();
            // Builds "year-month-01" with no zero padding, which the lenient default
            // SimpleDateFormat still parses. Subtracting 1 makes Sunday 0. For example, a month
            // starting on Wednesday (DAY_OF_WEEK 4) gets 3 blank cells, so day 1 lands in the
            // fourth column.
            int startPlaceholderNum = DateUtils.getWeekDay(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-01") - 1;

            for (int j = 0; j < startPlaceholderNum; j++) {
                DayInfo simpleDateItem = new DayInfo();
                // An empty describe marks a placeholder. Click handling rejects it, and bindDay
                // leaves it blank.
                simpleDateItem.setGoodsDescribe("");
                simpleDateItem.setEnable(false);
                destList.add(simpleDateItem);
            }
            for (DayInfo dayInfo : dateInfoList.get(i).getList()) {
                if("1".equals(dayInfo.getIsReserve())){ //是否可预订，1-是 0-否
                    dayInfo.setEnable(true);
                }else{
                    dayInfo.setEnable(false);
                }
                destList.add(dayInfo);
            }
            // Replaces the month's day list in place with the padded copy.
            dateInfoList.get(i).setList(destList);
        }

        /**
         * step 3. 生成月份列表
         */
        monthAdapter = new MonthAdapter(dateInfoList);
        recyclerView.setAdapter(monthAdapter);

        restoreSelection();
    }
        //恢复预先设置的选中日期
    private void restoreSelection() {
        // Bounds checks keep an out-of-range setSelection from throwing. Out-of-range values are
        // ignored silently.
        if (selectedMonth >= 0&&selectedMonth < dateList.size()) {
            int size = dateList.get(selectedMonth).getList().size();
            if (selectedDay >= 0 && selectedDay < size) {
                applySelection();
            }
        }
    }

    private void applySelection() {
        // Status 1 is what bindDay draws as the chosen departure day.
        dateList.get(selectedMonth).getList().get(selectedDay).setStatus(1);
        // cleanStr = true resets the price and id before reloading them from the selected day.
        refreshSelection(true, dateList, true);
        if (selectedMonth == -1 || recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Brings the selected month's row to the top of the list.
        layoutManager.scrollToPositionWithOffset(selectedMonth, 0);

    }

    @SuppressLint("SetTextI18n")
    private void refreshSelection(boolean needNotify, List<DateInfo> dateInfoList, boolean cleanStr) {

        if (cleanStr) {
            presentPrice=0.00d;
            goodsId=null;
        }
        // Fills price and id only when both indices are set. Otherwise, when cleanStr was true,
        // they stay at their reset values.
        if (selectedMonth != -1 && selectedDay != -1) {

             presentPrice=dateInfoList.get(selectedMonth).getList().get(selectedDay).getPresentPrice();
             goodsId=dateInfoList.get(selectedMonth).getList().get(selectedDay).getId();

        }
        if (needNotify) {
            // RecyclerView throws if notified while it computes a layout. During a scroll or
            // layout the refresh is skipped, not delayed.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                monthAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Widens the window to the full screen width each time the dialog starts. Its height
            // wraps the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                    , WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the statics means every show() call must supply a fresh list and current date.
        dateList = null;
        currentDate = null;
        super.onDestroyView();
    }

    public static XLDateSelectFragment show(AppCompatActivity activity,
                                        List<DateInfo> dateList2,
                                        String currentDate2) {
        // The statics are set before the fragment is looked up, so a reused fragment also sees the
        // new data.
        currentDate = currentDate2;
        dateList= dateList2;
        FragmentManager manager = activity.getSupportFragmentManager();
        XLDateSelectFragment fragment = (XLDateSelectFragment) manager.findFragmentByTag("DateSelectFragment");
        if (fragment == null) {
            fragment = XLDateSelectFragment.newInstance();
        }
        // The fragment is added only once, and never to a finishing activity.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            manager.beginTransaction().add(fragment, "DateSelectFragment").commitAllowingStateLoss();
        }
        // Returned even when it was not added, so chained setListener/setSelection calls still
        // work.
        return fragment;
    }

    public XLDateSelectFragment setListener(OnDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Indices follow the padded day lists built in setupDates, so a month's placeholder count must
     * be included in selectedDay.
     */
    public XLDateSelectFragment setSelection(int selectedMonth, int selectedDay) {
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        return this;
    }

    private class MonthAdapter extends BaseQuickAdapter {

        /**
         * Same list object as dateList, so selection changes made through it show up in the OK
         * handler.
         */
        List<DateInfo> dates;

        MonthAdapter(List<DateInfo> list) {
            super(R.layout.item_hotel_select_date, list);
            this.dates = list;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindMonth(baseViewHolder, (DateInfo) o);
        }

        protected void bindMonth(final BaseViewHolder holder, final DateInfo info) {
            final RecyclerView recyclerView = holder.getView(R.id.rv_date);
            TextView textView = holder.getView(R.id.tv_date);
            textView.setText(info.getYear() + "年" + info.getMonth() + "月");

            // Seven columns pair with the weekday placeholders to line days up under their
            // weekdays. A new grid and adapter are created on every bind.
            recyclerView.setLayoutManager(new GridLayoutManager(XLDateSelectFragment.this.getActivity(), 7));
            final DayAdapter dayAdapter = new DayAdapter(info.getList());

            recyclerView.setAdapter(dayAdapter);
            recyclerView.setItemViewCacheSize(200);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            dayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


                    // Guards reject disabled days, placeholders with an empty describe, and days
                    // whose isReserve is empty or "0".
                    if(!info.getList().get(i).isEnable()){
                        return;//不可选
                    }
                    if(TextUtils.isEmpty(info.getList().get(i).getIsReserve())){
                        return;//数据异常
                    }
                    if(TextUtils.isEmpty(info.getList().get(i).getGoodsDescribe())){
                        return;//数据异常
                    }
                    if("0".equals(info.getList().get(i).getIsReserve())){
                        return;//商品不可预订状态 灰色
                    }


                    // First selection: nothing is recorded yet and the tapped day is unselected.
                    if (info.getList().get(i).getStatus() == 0 && selectedMonth == -1 && selectedDay == -1) {
                        //尚未选择出发日期时
                        if(info.getList().get(i).isEnable()){
                            if(info.getList().get(i).getStock()<=0){
                                return; //库存不足
                            }

                            info.getList().get(i).setStatus(1);
                            // The row's adapter position is used as the month index into dates.
                            selectedMonth = holder.getAdapterPosition();
                            selectedDay = i;
                            refreshSelection(false, dates, false);
                            // Only the tapped cell is redrawn, since no earlier selection needs
                            // clearing.
                            baseQuickAdapter.notifyItemChanged(i);
                        }
                    } else {
                        // The tapped day already has a non-zero status while nothing is recorded,
                        // so the tap is ignored.
                        if (selectedDay == -1 || selectedMonth == -1) {
                            return;
                        }

                        if(info.getList().get(i).getStock()<=0){
                            return; //库存不足
                        }

                        // Clears the previous day and redraws its whole month row, which may be a
                        // different month. Tapping the selected day again clears it and then sets
                        // it back, so it stays selected.
                        dates.get(selectedMonth).getList().get(selectedDay).setStatus(0);
                        monthAdapter.notifyItemChanged(selectedMonth);

                        info.getList().get(i).setStatus(1);
                        selectedMonth = holder.getAdapterPosition();
                        selectedDay = i;
                        refreshSelection(false, dates, false);
                        baseQuickAdapter.notifyItemChanged(i);
                    }
                }
            });
        }

    }

    private class DayAdapter extends BaseQuickAdapter {
        DayAdapter(List<DayInfo> list) {
            super(R.layout.item_hotel_select_date_child, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindDay(baseViewHolder, (DayInfo) o);
        }

        protected void bindDay(BaseViewHolder baseViewHolder, DayInfo dayInfo) {
            String dateStr = dayInfo.getGoodsDescribe();
            boolean isLight = dayInfo.isSelect();
            boolean enable = dayInfo.isEnable();

            int status = dayInfo.getStatus();
            int dayOfMonth = -1;
            if (!TextUtils.isEmpty(dateStr)) {
                // Placeholders keep -1 here, which leads to a blank cell.
                dayOfMonth = DateUtils.getDayOfMonth(dateStr);
            }

            TextView textView = baseViewHolder.getView(R.id.tv_date);
            TextView stateTex = baseViewHolder.getView(R.id.tv_statue);
            LinearLayout llbg = baseViewHolder.getView(R.id.ll_bg);

            if (dayOfMonth != -1) {
                // A day whose string equals the current date is labelled as today instead of with
                // its number.
                if (currentDate.equals(dateStr)) {
                    String today="今天";
                    textView.setText(today);

                } else {
                    textView.setText(dayOfMonth + "");
                }
            } else {
                textView.setText("");
                stateTex.setVisibility(View.INVISIBLE);
            }
            // Status 1 wins over isSelect. Status 0 with isSelect shows the price on the highlight
            // background.
            if (status == 0) {
                if (isLight) {
                    stateTex.setVisibility(View.VISIBLE);
                    stateTex.setText("¥" + dayInfo.getPresentPrice());
                    stateTex.setTextColor(getActivity().getResources().getColor(R.color.white));
                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                    llbg.setBackgroundColor(getActivity().getResources()
                            .getColor(R.color.title_bg2));
                }

            } else if (status == 1) {
                stateTex.setVisibility(View.VISIBLE);
                stateTex.setText("出发日期");
                stateTex.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                llbg.setBackgroundColor(getActivity().getResources()
                        .getColor(R.color.title_bg));
            }

            // Unselected cells reset their colors and background, so a recycled view does not keep
            // an earlier highlight. Days with stock of 0 or less show the unavailable label in
            // red.
            if (isLight == false && status == 0) {//未选中状态
                if(!enable){
                    stateTex.setVisibility(View.INVISIBLE);
                    textView.setTextColor(getActivity().getResources().getColor(R.color.hintText));
                } else {
                    stateTex.setVisibility(View.VISIBLE);
                    if(dayInfo.getStock()<=0){
                        stateTex.setTextColor(getActivity().getResources().getColor(R.color.red));
                        stateTex.setText("不可预订");
                    }else{
                        stateTex.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                        stateTex.setText("¥" + dayInfo.getPresentPrice());
                    }
                    textView.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                }
                llbg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }
    }


    /**
     * onCancel is called only from setupDates, when the current date is missing or unparseable, or
     * when no month matches it.
     */
    public interface OnDateSelectListener {
        void onConfirm(String dateStr, int selectedMonth, int selectedDay,double presentPrice,String goodsId);

        void onCancel();
    }


}
