/*
 * Shows a bottom-anchored dialog listing month grids, in which the user picks a bookable start and
 * end day. On confirm it reports the dates, their positions, and the prices and ids of the picked
 * days through DateSelectCallback. Callers use the static show(), which stores the month data and
 * today's date in static fields; the returned fragment can then be given a callback and a preset
 * selection. onCreateDialog inflates the views and posts bindMonths, which pads each month with
 * leading blank cells, marks reservable days and sets MonthAdapter; any preset range is then drawn
 * by refreshRange, markSelection and updateRange. Taps in each month's DayAdapter move the start
 * and end fields through a small state machine, and updateRange recomputes the span, the two lists
 * and the header texts.
 */
package com.draratra.app.views.datepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.view.ViewGroup;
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

/**
 * Every group/index pair held here addresses allDates: the group is the month row and the index is
 * the cell within that month's list after bindMonths has padded it with leading blank cells.
 */
public class BXDateSelectFragment extends DialogFragment {
    private MonthAdapter monthAdapter;
    private DateSelectCallback callback;
    /**
     * Static so that show() can hand the value over before the fragment instance exists; the
     * Bundle from newInstance stays empty. It holds a yyyy-MM-dd string, and onDestroyView sets it
     * back to null.
     */
    private static String today;
    private TextView startDateView;
    private TextView endDateView;
    private TextView timeView;
    private RecyclerView dateRecycler;
    private TextView cancelView,okView;

    /**
     * Shared with MonthAdapter as its dates list, so status and select flags written here show up
     * in both. bindMonths replaces each month's list with a padded copy, so indices taken after
     * binding include the blank cells.
     */
    private static List<DateInfo> allDates;
    /**
     * A value of -1 means nothing is picked. The click handler and onConfirm test these fields in
     * pairs, so a group and its index should be set and cleared together.
     */
    private int startGroup = -1, endGroup = -1;
    private int startIndex = -1, endIndex = -1;

    //选中日期集合
    List<Double> selectedPrices=new ArrayList<>();
    List<String> selectedIds=new ArrayList<>();

    private static BXDateSelectFragment newInstance() {
        Bundle args = new Bundle();
        BXDateSelectFragment item = new BXDateSelectFragment();
        item.setArguments(args);
        return item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE together with the BottomDialog theme; onCreateDialog applies the same
        // theme again to the AlertDialog it builds.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // The post defers binding until onCreateDialog has returned and the fragment holds the
        // dialog, so the getDialog().dismiss() calls in bindMonths have a dialog to act on.
        new Handler(Looper.getMainLooper()).post((new Runnable()
        {
            @Override
            public void run()
            {
                bindMonths(allDates);
            }
        }));

        return dialog;
    }

    private View createView() {
        View view = View.inflate(getActivity(), R.layout.bx_date_spec_select, null);
        startDateView = view.findViewById(R.id.tv_startDate);
        endDateView = view.findViewById(R.id.tv_endDate);
        timeView = view.findViewById(R.id.tv_time);
        dateRecycler = view.findViewById(R.id.rv_date);
        cancelView=view.findViewById(R.id.tv_cancel);
        okView=view.findViewById(R.id.tv_ok);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        dateRecycler.setLayoutManager(lm);
        // A large view cache keeps already built month rows, each with its own nested grid, from
        // being rebound while scrolling.
        dateRecycler.setItemViewCacheSize(200);
        dateRecycler.setHasFixedSize(true);
        dateRecycler.setNestedScrollingEnabled(false);

        cancelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getDialog().dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a callback, tapping OK does nothing and the dialog stays open.
                if(callback==null)
                    return;
                if(allDates==null || allDates.size()==0)
                    return;
                if(startGroup<0 || startGroup>=allDates.size())
                {
                    ToastUtils2.showToast("您还未选择预定时间");
                    return;
                }
                // If only a start was picked, the end is set to the start, so confirming one tap
                // yields a single-day range. These writes change the fields themselves, not local
                // copies.
                if(endGroup<0)
                {
                    endGroup = startGroup;
                }
                // Length of the padded list of the start month, so startIndex is checked against
                // cell positions that include the leading blank cells.
                int dayLen = allDates.get(startGroup).getList().size();
                if(startIndex<0 || startIndex>=dayLen)
                {
                    ToastUtils2.showToast("您还未选择预定时间");
                    return;
                }
                if(endIndex<0)
                    endIndex = startIndex;

                // A range built by the click handler already filled both lists in updateRange;
                // only a start-only pick, or a preset single day that left the lists empty, needs
                // the one day added here.
                if(startGroup==endGroup && startIndex==endIndex && selectedPrices.size()==0 && selectedIds.size()==0)
                {
                    selectedIds.add(allDates.get(startGroup).getList().get(startIndex).getId());
                    selectedPrices.add(Double.valueOf(allDates.get(startGroup).getList().get(startIndex).getPresentPrice()));
                }
                String startTime=allDates.get(startGroup).getList().get(startIndex).getGoodsDescribe();
                String endTime = allDates.get(endGroup).getList().get(endIndex).getGoodsDescribe();
                // The positions passed on are padded-cell positions, which match what setSelection
                // expects if they are fed back in on a later show.
                callback.onConfirm(startTime,endTime,startGroup,startIndex,endGroup,endIndex,selectedPrices,selectedIds);
                getDialog().dismiss();
            }
        });

        return view;
    }

    /**
     * Runs once per dialog creation and mutates the given DateInfo objects in place, replacing
     * each month's day list with a padded one. Calling it twice on the same data would pad the
     * months again.
     */
    private void bindMonths(List<DateInfo> monthInfos)
    {
        // 获取月信息
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try
        {
            // A missing today ends the dialog through onNoDate instead of binding an empty list.
            if(today == null)
            {
                new Throwable("请设置当前时间").printStackTrace();
                if(callback!=null)
                    callback.onNoDate();
                getDialog().dismiss();
                return;
            }
            date = sdf.parse(today);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // A parse failure leaves date null and takes the same onNoDate-and-dismiss path as a
        // missing value.
        if(date==null)
        {
            if(callback!=null)
                callback.onNoDate();
            getDialog().dismiss();
            return;
        }

        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Calendar months run 0..11, so 1 is added to compare with DateInfo.getMonth, which the
        // later cd.set call treats as 1..12.
        int selectTime = cd.get(Calendar.MONTH) + 1;

        int index=-1;
        // Only the month number is compared, not the year, and the last match wins. index is used
        // only to check that today's month appears in the data at all.
        for (int j = 0; j < monthInfos.size(); j++)
        {
            // 待选中移动的Month位置
            if (selectTime == monthInfos.get(j).getMonth())
            {
                index = j;
            }
        }
        if(index == -1)
        {
            if(callback!=null)
                callback.onNoDate();
            getDialog().dismiss();
            return;
        }

        for (int i = 0; i < monthInfos.size(); i++)
        {
            // 循环每一月
            cd.set(monthInfos.get(i).getYear(), monthInfos.get(i).getMonth() - 1, 1);

            List<DayInfo> days = new ArrayList<DayInfo>();
            int weekDay = DateUtils.getWeekDay(cd.get(Calendar.YEAR) + "-" + (cd.get(Calendar.MONTH) + 1) + "-01");
            //前面多余天
            for (int j = 0; j < weekDay - 1; j++)
            {
                DayInfo day = new DayInfo();
                day.setGoodsDescribe("");
                day.setEnable(false);
                days.add(day);
            }
            for(DayInfo temp : monthInfos.get(i).getList())
            {
                // Only an isReserve of exactly "1" enables a day; null, "0" or any other value
                // disables it. The click handler checks isReserve again on its own.
                if("1".equals(temp.getIsReserve()))
                {
                    temp.setEnable(true);
                }
                else
                {
                    temp.setEnable(false);
                }
                days.add(temp);
            }

            monthInfos.get(i).setList(days);
        }

        monthAdapter = new MonthAdapter(monthInfos);
        dateRecycler.setAdapter(monthAdapter);

        refreshRange();
    }

    private void refreshRange()
    {
        // Draws a preset range only when both ends are set and within bounds. A setSelection call
        // with an end of -1 leaves the grid unmarked, although onConfirm would still use the
        // start.
        if(startGroup < 0 || startGroup>=allDates.size() || endGroup<0 || endGroup>=allDates.size())
            return;
        int idx2DayLen = allDates.get(endGroup).getList().size();
        int idx1DayLen = allDates.get(startGroup).getList().size();

        if(startIndex < 0 || startIndex>=idx1DayLen || endIndex<0 || endIndex>=idx2DayLen)
            return;

        markSelection();
    }

    // status: 0 normal, 1 start, 2 end, 3 start and end
    private void markSelection() {
        // When the start equals the end, status 3 is used. Otherwise the start gets 1 and the end
        // gets 2, and the days between are shown through their select flag, which updateRange
        // sets.
        if(startGroup == endGroup && startIndex == endIndex) {
            allDates.get(startGroup).getList().get(startIndex).setStatus(3);
        }else {
            allDates.get(startGroup).getList().get(startIndex).setStatus(1);
            allDates.get(endGroup).getList().get(endIndex).setStatus(2);
        }

        // refreshList true makes updateRange finish with one notifyDataSetChanged instead of
        // per-month updates, since the whole adapter was just set.
        updateRange(true,allDates,allDates.get(startGroup).getList().get(startIndex).getGoodsDescribe(),
                allDates.get(endGroup).getList().get(endIndex).getGoodsDescribe(),true);
        if (startGroup != -1 && dateRecycler != null) {
            LinearLayoutManager lm = (LinearLayoutManager) dateRecycler.getLayoutManager();
            // Brings the start month to the top of the list with no offset.
            lm.scrollToPositionWithOffset(startGroup, 0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateRange(boolean refreshList, List<DateInfo> monInfos, String startDate, String endDate, boolean addData) {
        if(addData)
        {
            selectedPrices.clear();
            selectedIds.clear();
        }

        Calendar con_s = DateUtils.parseCalendar(startDate);
        Calendar con_e = DateUtils.parseCalendar(endDate);
        startDateView.setText((con_s.get(Calendar.MONTH)+1) + "月" + con_s.get(Calendar.DAY_OF_MONTH) + "日");
        endDateView.setText((con_e.get(Calendar.MONTH)+1) + "月" + con_e.get(Calendar.DAY_OF_MONTH) + "日");

        // The end date is passed first. A negative result means the end lies before the start; in
        // that case the headers are updated and nothing else is done.
        String text = DateUtils.daysBetween(endDate,startDate);
        int time = Integer.parseInt(text);
        if(time<0)
            return;
        // The start day is added first; the loop below then appends each later day in order.
        if(addData)
        {
            if(startGroup !=-1 && startIndex!=-1)
            {
                selectedPrices.add(Double.valueOf(monInfos.get(startGroup).getList().get(startIndex).getPresentPrice()));
                selectedIds.add(monInfos.get(startGroup).getList().get(startIndex).getId());
            }
        }
        // The count includes both ends: for example, a start on the 5th and an end on the 8th
        // gives time 3 and shows 4天.
        timeView.setText((time+1) + "天");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        DayInfo startDay = monInfos.get(startGroup).getList().get(startIndex);
        try
        {
            calendar.setTime(sdf.parse(startDay.getGoodsDescribe()));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Steps one day at a time from the start. With time 3 and a start on the 5th, it visits
        // the 6th, 7th and 8th, so the start day itself is never given a select flag.
        for (int j = 0; j < time; j++) {
            calendar.add(Calendar.DATE, 1);

            // The string is built without zero padding, for example 2024-3-7, so it is parsed with
            // yyyy-M-d, while stored days use yyyy-MM-dd; both become comparable millisecond
            // values.
            long l = DateUtils.parseTime(calendar.get(Calendar.YEAR) + "-"
                    + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DATE), "yyyy-M-d");
            for (int i = 0; i < monInfos.size(); i++) {
                // 遍历找对月
                DayInfo temp = monInfos.get(i).getList().get(monInfos.get(i).getList().size() - 1);
                if(TextUtils.isEmpty(temp.getGoodsDescribe()))
                    continue;
                if (Integer.valueOf(temp.getGoodsDescribe().split("-")[0]) == calendar.get(Calendar.YEAR)
                        && Integer.valueOf(temp.getGoodsDescribe().split("-")[1]) == (calendar.get(Calendar.MONTH) + 1)) {

                    // 遍历找出对应天数
                    boolean isContain = false;
                    for (int k = 0; k < monInfos.get(i).getList().size(); k++) {
                        DayInfo t = monInfos.get(i).getList().get(k);
                        if(TextUtils.isEmpty(t.getGoodsDescribe()))
                        {
                            continue;
                        }
                        long ll = DateUtils.parseTime(t.getGoodsDescribe(),"yyyy-MM-dd");
                        // A zero result from parseTime on either side is skipped rather than
                        // compared.
                        if(l == 0 || ll==0)
                            continue;
                        if (l == ll) {
                            if(addData)
                            {
                                selectedPrices.add(Double.valueOf(t.getPresentPrice()));
                                selectedIds.add(t.getId());
                            }
                            t.setSelect(addData);
                            isContain = true;
                            break;
                        }
                    }

                    // a full refresh follows at the end, so only single months are refreshed here otherwise
                    if (isContain && !refreshList) {
                        // RecyclerView throws if notified during a layout pass, so the notify is
                        // skipped while scrolling or computing layout. In that case the month is
                        // left to redraw on its next bind.
                        if (dateRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !dateRecycler.isComputingLayout())
                            monthAdapter.notifyItemChanged(i);
                        // Once the day is found in its month, the remaining months are not
                        // searched for that date.
                        break;
                    }
                }
            }
        }
        // The same guard as above: if the list is scrolling, the full refresh is dropped and the
        // flags show up on the next rebind.
        if (refreshList && dateRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !dateRecycler.isComputingLayout())
            monthAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null && dialog.getWindow() != null) {
            // The width is set again here because the window layout from onCreateDialog can be
            // replaced when the dialog is shown; WRAP_CONTENT keeps the sheet only as tall as its
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the statics means the next show() must supply fresh data. It also means
        // onConfirm or bindMonths running after this point finds null.
        allDates = null;
        today=null;
        super.onDestroyView();
    }

    /**
     * The statics are replaced before the fragment is looked up, so an already added fragment with
     * the same tag would read the new data on its next bind. commitAllowingStateLoss is
     * asynchronous, so the callback and selection set on the returned fragment are in place before
     * onCreateDialog runs.
     */
    public static BXDateSelectFragment show(AppCompatActivity activity, List<DateInfo> dateInfos, String t) {
        today= t;
        allDates = dateInfos;
        FragmentManager manager = activity.getSupportFragmentManager();
        BXDateSelectFragment fragment = (BXDateSelectFragment) manager.findFragmentByTag("DateSelectFragment");
        if (null == fragment) {
            fragment = BXDateSelectFragment.newInstance();
        }
        if (!activity.isFinishing()) {
            // An instance already added under the tag is returned without a second add.
            if (fragment != null && !fragment.isAdded()) {
                manager.beginTransaction().add(fragment,
                        "DateSelectFragment").commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    public BXDateSelectFragment setCallback(DateSelectCallback cb) {
        this.callback = cb;
        return this;
    }

    /**
     * Expects padded-cell positions as reported by onConfirm, not day-of-month numbers. Pass -1
     * for the end to preset only a start, which leaves the grid unmarked.
     */
    public BXDateSelectFragment setSelection(int sg, int si, int eg, int ei) {
        startGroup = sg;
        startIndex = si;
        endGroup = eg;
        endIndex = ei;
        return this;
    }

    /**
     * Binds one cell of a month's seven-column grid; padding cells have an empty goodsDescribe and
     * are drawn blank.
     */
    private class DayAdapter extends BaseQuickAdapter
    {
        DayAdapter(List<DayInfo> list)
        {
            super(R.layout.item_hotel_select_date_child, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item)
        {
            bindDay(helper, (DayInfo) item);
        }

        protected void bindDay(BaseViewHolder helper, DayInfo info)
        {
            String fullDate = info.getGoodsDescribe();
            boolean select = info.isSelect();
            boolean enable = info.isEnable();
            int status = info.getStatus();
            int date = -1;
            // Padding cells keep date at -1, which selects the blank branch below.
            if(!TextUtils.isEmpty(fullDate))
            {
                date = DateUtils.getDayOfMonth(fullDate);
            }
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView statue = helper.getView(R.id.tv_statue);
            LinearLayout linearLayout = helper.getView(R.id.ll_bg);

            if (date != -1)
            {
                // today is the static value set by show(), compared as a yyyy-MM-dd string, so the
                // format of both strings must match for the 今天 label to appear.
                if(today.equals(fullDate))
                    tvDate.setText("今天");
                else
                    tvDate.setText(date + "");
            }

            else
            {
                tvDate.setText("");
                statue.setVisibility(View.INVISIBLE);
            }

            // Start, end and single-day cells take the title_bg colour; days inside the range
            // (status 0 with select set) take title_bg2 and show their price.
            if(status == 1)
            {
                statue.setVisibility(View.VISIBLE);
                statue.setText("开始");
                statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.white));
                linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
            }
            else if(status == 2)
            {
                statue.setVisibility(View.VISIBLE);
                statue.setText("结束");
                statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.white));
                linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
            }
            else if(status == 3)
            {
                statue.setVisibility(View.VISIBLE);
                statue.setText("开始/结束");
                statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.white));
                linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
            }
            else if(status == 0 && select)
            {
                statue.setVisibility(View.VISIBLE);
                statue.setText("¥"+info.getPresentPrice());
                statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.white));
                linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg2));
            }

            // This branch also resets colours on recycled views that were previously drawn as
            // selected. Enabled days with stock of zero or less show 不可预定 in red.
            if(!select && status == 0)
            {
                if(!enable)
                {
                    statue.setVisibility(View.INVISIBLE);
                    tvDate.setTextColor(getActivity().getResources().getColor(R.color.hintText));
                }
                else
                {
                    statue.setVisibility(View.VISIBLE);
                    if(info.getStock()<=0)
                    {
                        statue.setTextColor(getActivity().getResources().getColor(R.color.red));
                        statue.setText("不可预定");
                    }
                    else
                    {
                        statue.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                        statue.setText("¥"+info.getPresentPrice());
                    }
                    tvDate.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                }
                linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Each bind builds a fresh seven-column DayAdapter over that month's padded list, so the day
     * cells always read the current DayInfo flags.
     */
    private class MonthAdapter extends BaseQuickAdapter
    {
        MonthAdapter(List<DateInfo> list)
        {
            super(R.layout.item_hotel_select_date, list);
            // Keeps the same list object that bindMonths was given, which is the static allDates,
            // so startGroup and endGroup index into it directly.
            dates = list;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item)
        {
            bindMonth(helper, (DateInfo) item);
        }

        List<DateInfo> dates;

        protected void bindMonth(final BaseViewHolder helper, final DateInfo dateInfo)
        {
            RecyclerView rvDate = helper.getView(R.id.rv_date);
            TextView tvDate = helper.getView(R.id.tv_date);
            tvDate.setText(dateInfo.getYear() + "年" + dateInfo.getMonth() + "月");
            // Seven columns, matching the weekday padding added in bindMonths.
            rvDate.setLayoutManager(new GridLayoutManager(getActivity(), 7));
            DayAdapter dayAdapter = new DayAdapter(dateInfo.getList());
            rvDate.setAdapter(dayAdapter);
            rvDate.setItemViewCacheSize(200);
            rvDate.setHasFixedSize(true);
            rvDate.setNestedScrollingEnabled(false);
            dayAdapter.setOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    //不可选择
                    if (!(dateInfo.getList().get(position)).isEnable())
                    {
                        return;
                    }
                    //不可预定
                    if(TextUtils.isEmpty((dateInfo.getList().get(position)).getIsReserve()))
                    {
                        return;
                    }
                    if(TextUtils.isEmpty((dateInfo.getList().get(position)).getGoodsDescribe()))
                    {
                        return;
                    }
                    if("0".equals((dateInfo.getList().get(position)).getIsReserve()))
                    {
                        return;
                    }
                    int status = (dateInfo.getList().get(position)).getStatus();
                    // First pick: it needs a normal cell, no start yet, and stock above zero. The
                    // start is drawn at once, and the end header is reset until a second pick.
                    if (status == 0 && startGroup==-1 && startIndex==-1 && (dateInfo.getList().get(position)).isEnable())
                    {
                        //判断库存
                        if((dateInfo.getList().get(position)).getStock() <= 0)
                        {
                            return;
                        }

                        (dateInfo.getList().get(position)).setStatus(1);

                        adapter.notifyItemChanged(position);

                        //第一次选择
                        startGroup = helper.getAdapterPosition();
                        startIndex = position;

                        startDateView.setText(DateUtils.formatMonthDay((dateInfo.getList().get(startIndex)).getGoodsDescribe()));
                        endDateView.setText("--");
                        return;
                    }
                    //第二次选择的日期
                    if (status == 0 && endGroup==-1 && endIndex==-1)
                    {
                        // The tapped day is passed first, so a negative value means it lies before
                        // the current start. In that case the old start is reset to 0 and redrawn
                        // through its month row.
                        if(Integer.parseInt(DateUtils.daysBetween((dateInfo.getList().get(position)).getGoodsDescribe(),
                                (dates.get(startGroup).getList().get(startIndex)).getGoodsDescribe())) < 0) {
                            if ((dateInfo.getList().get(position)).getStock() <= 0)
                                return;
                            (dates.get(startGroup).getList().get(startIndex)).setStatus(0);
                            monthAdapter.notifyItemChanged(startGroup);

                        (dateInfo.getList().get(position)).setStatus(1);
                            //早于开始日期，重新作为开始日期
                            startGroup = helper.getAdapterPosition();
                            startIndex = position;
                            String date = DateUtils.formatMonthDay((dateInfo.getList().get(startIndex)).getGoodsDescribe());
                            startDateView.setText(date);
                        adapter.notifyItemChanged(position);

                        endDateView.setText("--");
                            return;
                        }
                        else
                        {
                            //获取Index1到Index2之间的不可预定天数

                            int def = -1;
                            if(startGroup == helper.getAdapterPosition()) {
                                // Within one month, the cells from the start up to the day before
                                // the tapped one are checked. For example, a start at index 5 and
                                // a tap at 9 checks 5 to 8, so the tapped end day itself is not
                                // tested for stock.
                                for (int j = startIndex; j < position; j++) {
                                    if ((dateInfo.getList().get(j)).getStock() <= 0) {
                                        //不可预定
                                        def = j;
                                    }
                                }
                            }
                            else
                            {
                                //P1月
                                for (int j = startIndex; j < dates.get(startGroup).getList().size(); j++) {
                                    // Across months, the rest of the start month is checked, then
                                    // every day of the months in between, then the days before
                                    // the tapped day, blank cells left out. def only works as a
                                    // flag here.
                                    if ((dates.get(startGroup).getList().get(j)).getStock() <= 0) {
                                        def = j;
                                    }
                                }
                                List<DayInfo> tmp = new ArrayList<>();
                                //中间月份
                                for (int k=startGroup + 1;k<helper.getAdapterPosition();k++)
                                {
                                    List<DayInfo> cur = dates.get(k).getList();
                                    tmp.addAll(cur);
                                }

                                if(tmp.size()>0) {
                                    for (int k = 0; k < tmp.size(); k++) {
                                        DayInfo tmpInfo = tmp.get(k);
                                        if(!TextUtils.isEmpty(tmpInfo.getGoodsDescribe()))
                                        {
                                            if (tmpInfo.getStock() <= 0) {
                                                def = k;
                                            }
                                        }
                                    }
                                }
                                //P2月
                                for (int k = 0; k < position; k++) {
                                    DayInfo tmpInfo = dateInfo.getList().get(k);
                                    if(!TextUtils.isEmpty(tmpInfo.getGoodsDescribe()))
                                    {
                                        if (tmpInfo.getStock() <= 0) {
                                            def = k;
                                        }
                                    }
                                }
                            }



                            boolean isAll = def==-1;
                            // Any sold-out day drops the whole pick: the start is cleared and
                            // redrawn, and the user has to choose again from scratch.
                            if(!isAll)
                            {
                                ToastUtils2.showToast("您选择的日期中有不可用日期");
                                (dates.get(startGroup).getList().get(startIndex)).setStatus(0);
                                monthAdapter.notifyItemChanged(startGroup);
                                startGroup = -1;
                                startIndex = -1;
                                startDateView.setText("--");
                                return;
                            }

                        (dateInfo.getList().get(position)).setStatus(2);
                        adapter.notifyItemChanged(position);

                            //第二次选择
                            endGroup = helper.getAdapterPosition();
                            endIndex = position;
                            // refreshList false means only the months touched by the range are
                            // notified; the tapped cell was already notified above.
                            updateRange(false,dates,(dates.get(startGroup).getList().get(startIndex)).getGoodsDescribe(),
                                    (dates.get(endGroup).getList().get(endIndex)).getGoodsDescribe(),true);
                            return;
                        }
                    }

                    // Tapping the start again while no end is set makes a single-day range with
                    // status 3; updateRange then gives time 0, so one day and one price entry
                    // result.
                    if (status == 1 && endIndex==-1 && endGroup==-1)
                    {
                        (dateInfo.getList().get(position)).setStatus(3);
                        adapter.notifyItemChanged(position);

                        endGroup = helper.getAdapterPosition();
                        endIndex = position;
                        updateRange(false,dates,(dates.get(startGroup).getList().get(startIndex)).getGoodsDescribe(),
                                (dates.get(endGroup).getList().get(endIndex)).getGoodsDescribe(),true);

                        return;
                    }

                    // A tap while a full range exists starts over. Sold-out days are ignored.
                    // Otherwise both old ends are reset, the old range's select flags are cleared,
                    // and the tapped day becomes the only start.
                    if(endGroup!=-1 && endIndex!=-1 && startIndex !=-1 && startGroup != -1)
                    {

                        //判断库存
                        if((dateInfo.getList().get(position)).getStock() <= 0)
                        {
                            return;
                        }

                        (dates.get(startGroup).getList().get(startIndex)).setStatus(0);
                        (dates.get(endGroup).getList().get(endIndex)).setStatus(0);

                        monthAdapter.notifyItemChanged(startGroup);
                        monthAdapter.notifyItemChanged(endGroup);
                        // Called with addData false so that only the select flags of the old
                        // in-between days are cleared. The lists are then emptied by hand below,
                        // because that call leaves them untouched.
                        updateRange(false,dates,(dates.get(startGroup).getList().get(startIndex)).getGoodsDescribe(),
                                (dates.get(endGroup).getList().get(endIndex)).getGoodsDescribe(),false);
                        selectedPrices.clear();
                        selectedIds.clear();

                        (dateInfo.getList().get(position)).setStatus(1);
                        adapter.notifyItemChanged(position);
                        startDateView.setText(DateUtils.formatMonthDay((dateInfo.getList().get(position)).getGoodsDescribe()));

                        startGroup = helper.getAdapterPosition();
                        startIndex = position;

                        endGroup = -1;
                        endIndex = -1;
                        timeView.setText("0天");
                        endDateView.setText("--");
                        return;
                    }
                }
            });
        }
    }

    /**
     * onConfirm receives the start and end dates as stored yyyy-MM-dd strings, their group and
     * padded-cell positions, and the parallel price and id lists. onNoDate is called when today is
     * missing, cannot be parsed, or its month is absent from the data; the dialog is then
     * dismissed.
     */
    public interface DateSelectCallback {
        public void onConfirm(String startLabel, String endLabel, int startGroup, int startPosition, int endGroup, int endPosition, List<Double> priceList, List<String> ids);

        public void onNoDate();
    }
}
