/*
 * Shows a bottom dialog that lays out months as 7-column day grids, lets the user pick a check-in
 * day and a check-out day, and reports the pick with per-night prices and ids. The static show
 * method stores the month data and today's date in static fields, then adds the fragment.
 * onCreateDialog builds the views and posts fillCalendar, which pads each month, sets which days
 * are enabled, restores any preset range and attaches MonthAdapter. Taps in each month's
 * DayAdapter drive the selection, held in four position fields and in each DayInfo's status and
 * select flags, and updateSelection walks the nights in the range. onDestroyView clears the static
 * fields.
 */
package com.draratra.app.views.datepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class DateSelectFragment extends DialogFragment {

    /**
     * Today's date as a yyyy-MM-dd string, set by show before the fragment is created.
     * fillCalendar parses it, and convertDay compares it by plain string equality to label today's
     * cell.
     */
    private static String currentDate;

    // 开始、离店时间View
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Shows the number of nights between check-in and check-out, followed by the nights suffix.
     */
    private TextView timeView;

    /**
     * Outer vertical list, one item per month. Each item holds its own 7-column day grid.
     */
    private RecyclerView dateRecyclerView;

    // 取消、确定
    private TextView cancelView;
    private TextView okView;

    /**
     * Created in fillCalendar, so it is null until the posted fill has run. The click handlers use
     * it to rebind a whole month after changing a day in that month.
     */
    private MonthAdapter dateAdapter;

    /**
     * Static so that show can hand the data over before the fragment exists. fillCalendar rewrites
     * each month's day list in place, so a day position always indexes the padded list, blanks
     * included.
     */
    private static List<DateInfo> dateInfos;
    private OnDateSelectListener listener;

    /**
     * Selection state as indexes into dateInfos (group is the month, day is the padded day cell).
     * -1 means unset. The start pair and the end pair are each either both set or both -1 in the
     * tap handler, which its branches test together.
     */
    private int startGroupPos = -1;
    private int endGroupPos = -1;
    private int startDayPos = -1;
    private int endDayPos = -1;

    /**
     * 日期选择
     */
    private static DateSelectFragment newInstance() {

        // Left empty: all input travels through the static fields and the setters, not through
        // arguments.
        Bundle args = new Bundle();

        DateSelectFragment fragment = new DateSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 加载布局文件
        View view = createContentView();

        // 初始化Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // 获取Dialog所在Window
        Window window = dialog.getWindow();
        // window底部显示,宽度铺满
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Deferred with post so the month data is filled in only after the dialog and its views
        // have been set up. If the current date is missing or not among the months, fillCalendar
        // reports it to the listener and dismisses from there.
        dateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                fillCalendar(dateInfos);
            }
        });

        return dialog;
    }

    private View createContentView() {
        View view = View.inflate(getActivity(), R.layout.date_spec_select, null);
        startDateView = view.findViewById(R.id.tv_startDate);
        endDateView = view.findViewById(R.id.tv_endDate);
        timeView = view.findViewById(R.id.tv_time);
        dateRecyclerView = view.findViewById(R.id.rv_date);
        cancelView = view.findViewById(R.id.tv_cancel);
        okView = view.findViewById(R.id.tv_ok);
        LinearLayoutManager orderLayoutManage = new LinearLayoutManager(getActivity());
        orderLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        dateRecyclerView.setLayoutManager(orderLayoutManage);
        // A large view cache keeps already-built month grids alive while scrolling instead of
        // rebinding them.
        dateRecyclerView.setItemViewCacheSize(200);
        dateRecyclerView.setHasFixedSize(true);
        dateRecyclerView.setNestedScrollingEnabled(false);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // Does nothing while no listener is set, and then the dialog also stays open.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (dateInfos == null || dateInfos.size() <= 0)
                        return;
                    // Both positions are range-checked against the current data because they can
                    // come from setSelectedPositions, not only from taps. A range with no end
                    // chosen yet fails here with the 'no date chosen' toast.
                    if (startGroupPos < 0 || startGroupPos >= dateInfos.size() || endGroupPos < 0 || endGroupPos >= dateInfos.size()) {
                        ToastUtils2.showToast("您还未选择预定时间");
                        return;
                    }

                    int lastSize = dateInfos.get(endGroupPos).getList().size();
                    int firstSize = dateInfos.get(startGroupPos).getList().size();
                    if (startDayPos < 0 || startDayPos >= firstSize || endDayPos < 0 || endDayPos >= lastSize) {
                        ToastUtils2.showToast("您还未选择预定时间");
                        return;
                    }

                    String start = dateInfos.get(startGroupPos).getList().get(startDayPos).getGoodsDescribe();
                    String end = dateInfos.get(endGroupPos).getList().get(endDayPos).getGoodsDescribe();
                    // presentPrices and selectedIds are passed as they are, filled by the last
                    // updateSelection call that had isStart set.
                    listener.onDateSelected(start, end, startGroupPos, startDayPos, endGroupPos, endDayPos, presentPrices, selectedIds);
                    getDialog().dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Binds one month: a header with year and month, and a fresh DayAdapter over that month's
     * padded day list. The adapter position of the month is used as the group index for the
     * selection fields.
     */
    private class MonthAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {

        List<DateInfo> months;

        public MonthAdapter(List<DateInfo> data) {
            super(R.layout.item_hotel_select_date, data);
            months = data;
        }

        @Override
        protected void convert(final BaseViewHolder holder, final DateInfo dateInfo) {
            RecyclerView recyclerView = holder.getView(R.id.rv_date);
            TextView currentMonth = holder.getView(R.id.tv_date);
            currentMonth.setText(dateInfo.getYear() + "年" + dateInfo.getMonth() + "月");
            // Seven columns, so the leading blank cells added in fillCalendar shift day 1 under
            // its weekday column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));

            DayAdapter dayAdapter = new DayAdapter(dateInfo.getList());
            recyclerView.setAdapter(dayAdapter);
            recyclerView.setItemViewCacheSize(200);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The guards in order skip disabled cells, days with no reserve flag, blank
                    // padding cells (empty date) and days whose reserve flag is "0". Only
                    // bookable, dated cells go on.
                    if (!dateInfo.getList().get(position).isEnable()) return;
                    // 不存在该日期
                    if (TextUtils.isEmpty(dateInfo.getList().get(position).getIsReserve())) return;
                    // 空的
                    if (TextUtils.isEmpty(dateInfo.getList().get(position).getGoodsDescribe()))
                        return;
                    // 没有房 isReserve = 0
                    if ("0".equals(dateInfo.getList().get(position).getIsReserve())) return;

                    // Day status is 0 for an ordinary day, 1 for check-in and 2 for check-out.
                    // Only taps on a status-0 day can set a start or an end. Tapping the check-in
                    // day again before an end is chosen matches no branch and does nothing.
                    int status = dateInfo.getList().get(position).getStatus();
                    // 还未选过起始时间,并且戳中的不是起始时间
                    if (status == 0 && startGroupPos == -1 && startDayPos == -1) {
                        if (dateInfo.getList().get(position).isEnable()) {
                            // 无库存
                            if (dateInfo.getList().get(position).getStock() <= 0) return;
                            dateInfo.getList().get(position).setStatus(1);
                            adapter.notifyItemChanged(position);

                            startGroupPos = holder.getAdapterPosition();
                            startDayPos = position;
                            String startDate = DateUtils.formatMonthDay(dateInfo.getList().get(position).getGoodsDescribe());
                            startDateView.setText(startDate);
                            endDateView.setText("--");
                        }
                    } else if (status == 0 && endGroupPos == -1 && endDayPos == -1) {
                        // 还未选过结束时间,并且戳中的不是结束时间
                        String startDate = dateInfo.getList().get(position).getGoodsDescribe();
                        String endDate = months.get(startGroupPos).getList().get(startDayPos).getGoodsDescribe();
                        // The tapped day's date is passed first and the stored check-in date
                        // second. A negative result sends control to the branch that moves
                        // check-in to the tapped day.
                        long dateNum = Integer.parseInt(DateUtils.daysBetween(startDate, endDate));
                        // 结束时间早于开始时间,重新选择开始时间,原来的开始时间还原
                        if (dateNum < 0) {
                            if (dateInfo.getList().get(position).getStock() <= 0) return;
                            // The old check-in day goes back to status 0, and its whole month is
                            // rebound because it may be a different month from the one tapped.
                            months.get(startGroupPos).getList().get(startDayPos).setStatus(0);
                            dateAdapter.notifyItemChanged(startGroupPos);
                            dateInfo.getList().get(position).setStatus(1);
                            startGroupPos = holder.getAdapterPosition();
                            startDayPos = position;
                            String formatMonthDay = DateUtils.formatMonthDay(dateInfo.getList().get(position).getGoodsDescribe());
                            startDateView.setText(formatMonthDay);
                            adapter.notifyItemChanged(position);
                            endDateView.setText("--");
                        } else {
                            // 正常
                            // 先判断中间日期是否包含没有房的
                            int lastPos = -1;
                            // 同一月份
                            if (startGroupPos == holder.getAdapterPosition()) {
                                // Same month: the scan starts at the check-in cell itself and
                                // stops before the tapped cell, because the check-out day is not a
                                // night to stay.
                                for (int i = startDayPos; i < position; i++) {
                                    if (dateInfo.getList().get(i).getStock() <= 0) {
                                        // 不用跳离
                                        lastPos = i;
                                    }
                                }
                            } else {
                                // Different months: the rest of the check-in month is scanned to
                                // its last cell, then whole middle months, then the start of the
                                // check-out month.
                                for (int i = startDayPos; i < months.get(startGroupPos).getList().size(); i++) {
                                    if (months.get(startGroupPos).getList().get(i).getStock() <= 0) {
                                        lastPos = i;
                                    }
                                }
                                List<DayInfo> dayInfos = new ArrayList<>();
                                // The whole months strictly between start and end. Every day
                                // counts; the blank padding, which has no date, does not.
                                for (int i = startGroupPos + 1; i < holder.getAdapterPosition(); i++) {
                                    // 跳过开始、结束的那一月
                                    dayInfos.addAll(months.get(i).getList());
                                }
                                if (dayInfos.size() > 0) {
                                    for (int i = 0; i < dayInfos.size(); i++) {
                                        if (!TextUtils.isEmpty(dayInfos.get(i).getGoodsDescribe()) && dayInfos.get(i).getStock() <= 0) {
                                            lastPos = i;
                                        }
                                    }
                                }

                                // The end month is scanned from its first cell. The date check
                                // skips the leading blanks.
                                for (int i = 0; i < position; i++) {
                                    if (!TextUtils.isEmpty(dateInfo.getList().get(i).getGoodsDescribe()) && dateInfo.getList().get(i).getStock() <= 0) {
                                        lastPos = i;
                                    }
                                }
                            }
                            // On a gap in stock the whole range is dropped, check-in included. The
                            // user then starts again from the first state.
                            if (lastPos != -1) {
                                ToastUtils2.showToast("您选择的日期中有不可用日期");
                                months.get(startGroupPos).getList().get(startDayPos).setStatus(0);
                                dateAdapter.notifyItemChanged(startGroupPos);
                                startGroupPos = -1;
                                startDayPos = -1;
                                startDateView.setText("--");
                                return;
                            }
                            dateInfo.getList().get(position).setStatus(2);
                            adapter.notifyItemChanged(position);

                            endGroupPos = holder.getAdapterPosition();
                            endDayPos = position;
                            // Called with isStart true so the price and id lists are rebuilt for
                            // the new range, and with updateRV false so only the touched months
                            // are rebound.
                            updateSelection(false, months, months.get(startGroupPos).getList().get(startDayPos).getGoodsDescribe(), months.get(endGroupPos).getList().get(endDayPos).getGoodsDescribe(), true);
                        }
                    } else if (endGroupPos != -1 && endDayPos != -1 && startDayPos != -1 && startGroupPos != -1) {
                        // 已经全选,再次重置结束时间,重置其他时间都被还原后重新赋值
                        if (dateInfo.getList().get(position).getStock() <= 0) return;
                        months.get(startGroupPos).getList().get(startDayPos).setStatus(0);
                        months.get(endGroupPos).getList().get(endDayPos).setStatus(0);
                        dateAdapter.notifyItemChanged(startGroupPos);
                        dateAdapter.notifyItemChanged(endGroupPos);
                        // Called with the old range and isStart false. This clears the select flag
                        // on each night of the old range and keeps the price and id lists as they
                        // were, so it must run before the positions below are overwritten.
                        updateSelection(false, months, months.get(startGroupPos).getList().get(startDayPos).getGoodsDescribe(), months.get(endGroupPos).getList().get(endDayPos).getGoodsDescribe(), false);
                        dateInfo.getList().get(position).setStatus(1);
                        adapter.notifyItemChanged(position);
                        String formatMonthDay = DateUtils.formatMonthDay(dateInfo.getList().get(position).getGoodsDescribe());
                        startDateView.setText(formatMonthDay);
                        startGroupPos = holder.getAdapterPosition();
                        startDayPos = position;
                        endGroupPos = -1;
                        endDayPos = -1;
                        timeView.setText("0晚");
                        endDateView.setText("--");
                    }
                }
            });
        }
    }

    /**
     * Renders one day cell. It has no click handling of its own, because MonthAdapter attaches the
     * listener.
     */
    private class DayAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {

        public DayAdapter(List<DayInfo> data) {
            super(R.layout.item_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DayInfo info) {
            convertDay(holder, info);
        }

        protected void convertDay(BaseViewHolder holder, DayInfo info) {
            String date = info.getGoodsDescribe();
            boolean isSelect = info.isSelect();
            boolean enable = info.isEnable();
            int status = info.getStatus();
            // 空白日期为-1
            int day = -1;
            if (!TextUtils.isEmpty(date)) {
                day = DateUtils.getDayOfMonth(date);
            }
            TextView tv_date = holder.getView(R.id.tv_date);
            TextView tv_statue = holder.getView(R.id.tv_statue);
            LinearLayout ll_bg = holder.getView(R.id.ll_bg);
            if (day != -1) {
                if (currentDate.equals(date))
                    tv_date.setText("今天");
                else
                    tv_date.setText(day + "");
            } else {
                tv_date.setText("");
                tv_statue.setVisibility(View.INVISIBLE);
            }

            // The status block sets the highlight for nights inside the range and for the check-in
            // and check-out days. The block after it styles only status-0 cells outside the range.
            if (status == 0) {
                // 默认状态,位于选中范围内时显示价格
                if (isSelect) {
                    tv_statue.setVisibility(View.VISIBLE);
                    tv_statue.setText("¥" + info.getPresentPrice());
                    tv_statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tv_date.setTextColor(getActivity().getResources().getColor(R.color.white));
                    ll_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg2));
                }
            } else if (status == 1) {
                // 入住
                tv_statue.setVisibility(View.VISIBLE);
                tv_statue.setText("入住");
                tv_statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_date.setTextColor(getActivity().getResources().getColor(R.color.white));
                ll_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
            } else if (status == 2) {
                // 离店
                tv_statue.setVisibility(View.VISIBLE);
                tv_statue.setText("离店");
                tv_statue.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_date.setTextColor(getActivity().getResources().getColor(R.color.white));
                ll_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
            }

            // Needed because cells are reused. A cell that was highlighted before must get its
            // text colour and transparent background back.
            if (!isSelect) {// 不是被选中状态
                if (status == 0) {// 位于选中日期范围外
                    if (enable) {// 后台控制可点击,改变文字状态
                        tv_statue.setVisibility(View.VISIBLE);
                        // An enabled day with stock at or below zero shows the full label in red
                        // instead of a price. The tap handler also refuses it as a check-in.
                        if (info.getStock() <= 0) {
                            tv_statue.setTextColor(getActivity().getResources().getColor(R.color.red));
                            tv_statue.setText("满房");
                        } else {
                            tv_statue.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                            tv_statue.setText("¥" + info.getPresentPrice());
                        }

                        tv_date.setTextColor(getActivity().getResources().getColor(R.color.black_4d));
                    } else {// 点击事件无效
                        tv_statue.setVisibility(View.INVISIBLE);
                        tv_date.setTextColor(getActivity().getResources().getColor(R.color.hintText));
                    }
                    ll_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                }
            }
        }
    }

    /**
     * Prepares the month data and attaches the adapter. It stops and reports unavailability when
     * the current date cannot be parsed, or when no month has the current month number. Only the
     * month number is compared, not the year.
     */
    private void fillCalendar(List<DateInfo> dateInfos) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            if (currentDate != null) {
                date = sdf.parse(currentDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            if (listener != null) {
                listener.onDateUnavailable();
            }
            getDialog().dismiss();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        List<DayInfo> dayInfos;
        // If several months share the current month number, the last match wins. Only whether a
        // match exists is used below.
        int index = -1;
        // 判断当前月在可选日期中是否已存在
        for (int i = 0; i < dateInfos.size(); i++) {
            if (currentMonth == dateInfos.get(i).getMonth()) {
                index = i;
            }
        }

        if (index == -1) {
            if (listener != null) {
                listener.onDateUnavailable();
            }
            getDialog().dismiss();
            return;
        }
        for (int i = 0; i < dateInfos.size(); i++) {
            //日期
            calendar.set(dateInfos.get(i).getYear(), dateInfos.get(i).getMonth() - 1, 1);
            dayInfos = new ArrayList<>();
            // 本月1号是星期几,前面补齐空白天数
            int up = DateUtils.getWeekDay(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01") - 1;

            for (int j = 0; j < up; j++) {
                DayInfo lastDayInfo = new DayInfo();
                lastDayInfo.setGoodsDescribe("");
                lastDayInfo.setEnable(false);
                dayInfos.add(lastDayInfo);
            }

            for (DayInfo dayInfo : dateInfos.get(i).getList()) {
                // Only days whose reserve flag is exactly "1" are enabled for tapping. Any other
                // value, null included, disables the day.
                if ("1".equals(dayInfo.getIsReserve())) {
                    dayInfo.setEnable(true);
                } else {
                    dayInfo.setEnable(false);
                }
                dayInfos.add(dayInfo);
            }

            dateInfos.get(i).setList(dayInfos);
        }
        dateAdapter = new MonthAdapter(dateInfos);
        dateRecyclerView.setAdapter(dateAdapter);
        // A preset range is restored only when all four positions fall inside the padded lists.
        // Otherwise the calendar shows with nothing chosen.
        if (startGroupPos < 0 || startGroupPos >= dateInfos.size() || endGroupPos < 0 || endGroupPos >= dateInfos.size())
            return;
        int lastSize = dateInfos.get(endGroupPos).getList().size();
        int firstSize = dateInfos.get(startGroupPos).getList().size();
        if (startDayPos < 0 || startDayPos >= firstSize || endDayPos < 0 || endDayPos >= lastSize) return;
        dateInfos.get(startGroupPos).getList().get(startDayPos).setStatus(1);
        dateInfos.get(endGroupPos).getList().get(endDayPos).setStatus(2);

        // Called with updateRV true: whole-list rebind once the range is marked, because the
        // adapter has only just been attached.
        updateSelection(true, dateInfos, dateInfos.get(startGroupPos).getList().get(startDayPos).getGoodsDescribe(), dateInfos.get(endGroupPos).getList().get(endDayPos).getGoodsDescribe(), true);

        if (startGroupPos != -1 && dateRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) dateRecyclerView.getLayoutManager();
            // Brings the check-in month to the top of the list.
            layoutManager.scrollToPositionWithOffset(startGroupPos, 0);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(String start, String end, int startGroupPos, int startDayPos, int endGroupPos, int endDayPos,
                            List<Double> presentPrices, List<String> selectedIds);

        void onDateUnavailable();
    }

    // 当前总房源价格
    List<Double> presentPrices = new ArrayList<>();
    /**
     * Ids that go with presentPrices index by index. Each list gets one entry per night, from
     * check-in up to the day before check-out.
     */
    List<String> selectedIds = new ArrayList<>();

    /**
     * @param updateRV  是否更新adapter
     * @param dateInfos 数据
     * @param start     开始时间
     * @param end       结束时间
     * @param isStart   是否是第一次展示,用于计算总价格
     */
    @SuppressLint("SetTextI18n")
    private void updateSelection(boolean updateRV, List<DateInfo> dateInfos, String start, String end, boolean isStart) {
        // With isStart true the lists are rebuilt for a new range and each night is marked
        // selected. With isStart false the same walk clears the select flags and keeps the lists.
        if (isStart) {
            presentPrices.clear();
            selectedIds.clear();
        }
        Calendar startCalendar = DateUtils.parseCalendar(start);
        Calendar endCalendar = DateUtils.parseCalendar(end);
        startDateView.setText((startCalendar.get(Calendar.MONTH) + 1) + "月" + startCalendar.get(Calendar.DAY_OF_MONTH) + "日");
        endDateView.setText((endCalendar.get(Calendar.MONTH) + 1) + "月" + endCalendar.get(Calendar.DAY_OF_MONTH) + "日");

        // The end date is passed first, and a negative result stops before any marking. Example:
        // check-in on day 10 and check-out on day 13 of one month, with daysBetween yielding 3,
        // gives a label of 3 nights and three steps in the loop below.
        int num = Integer.parseInt(DateUtils.daysBetween(end, start));
        if (num < 0) return;
        // 第一次加载,计算总价格时,将开始时间的价格计入
        if (isStart && startGroupPos != -1 && startDayPos != -1) {
            // The check-in night is added here because the loop below starts one day after
            // check-in.
            presentPrices.add(Double.valueOf(dateInfos.get(startGroupPos).getList().get(startDayPos).getPresentPrice()));
            selectedIds.add(dateInfos.get(startGroupPos).getList().get(startDayPos).getId());
        }
        timeView.setText(num + "晚");

        // 拿到当前日期,+1
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Needs startGroupPos and startDayPos to be set. Both callers set them before calling.
        DayInfo dayInfo = dateInfos.get(startGroupPos).getList().get(startDayPos);
        try {
            calendar.setTime(sdf.parse(dayInfo.getGoodsDescribe()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each step moves one day forward. In the example the steps reach days 11, 12 and 13, so
        // prices come from days 10, 11 and 12 and the check-out day adds none.
        for (int i = 0; i < num; i++) {
            calendar.add(Calendar.DATE, 1);
            String search = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            // The day is built without zero padding and parsed as a time. Stored dates are parsed
            // with the padded pattern, so both sides compare as the same instant. A time of zero
            // is treated as no match.
            long currentTime = DateUtils.parseTime(search, "yyyy-M-d");

            for (int index = 0; index < dateInfos.size(); index++) {
                // The month is identified by its last cell, which always holds a real date because
                // blank padding is only put at the front.
                DayInfo lastDayInfo = dateInfos.get(index).getList().get(dateInfos.get(index).getList().size() - 1);
                boolean isScroll = false;
                if (!TextUtils.isEmpty(lastDayInfo.getGoodsDescribe()) && (Integer.valueOf(lastDayInfo.getGoodsDescribe().split("-")[0]) == calendar.get(Calendar.YEAR)) && Integer.valueOf(Integer.valueOf(lastDayInfo.getGoodsDescribe().split("-")[1])) == (calendar.get(Calendar.MONTH) + 1)) {
                    for (int j = 0; j < dateInfos.get(index).getList().size(); j++) {
                        DayInfo dayInfo1 = dateInfos.get(index).getList().get(j);
                        if (!TextUtils.isEmpty(dayInfo1.getGoodsDescribe())) {
                            long time = DateUtils.parseTime(dayInfo1.getGoodsDescribe(), "yyyy-MM-dd");
                            if (currentTime != 0 && time != 0 && currentTime == time) {
                                // The check-out cell is still flagged as selected like the other
                                // days. It is only left out of the price and id lists.
                                if (isStart && (endGroupPos != index || endDayPos != j)) {
                                    presentPrices.add(Double.valueOf(dayInfo1.getPresentPrice()));
                                    selectedIds.add(dayInfo1.getId());
                                }
                                dayInfo1.setSelect(isStart);
                                isScroll = true;
                                break;
                            }
                        }
                    }
                }
                // When the found day is in a month, only that month is rebound, and the month
                // search stops for this day. The rebind is skipped while the list is scrolling or
                // laying out, to avoid changing items during layout.
                if (isScroll && !updateRV) {
                    // 刷新范围内的房源日期,防止每次都全部刷新
                    if (dateRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !dateRecyclerView.isComputingLayout()) {
                        dateAdapter.notifyItemChanged(index);
                    }
                    break;
                }
            }
        }

        // Used for the first display, where every month is rebound once after all nights are
        // marked.
        if (updateRV) {
            if (dateRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !dateRecyclerView.isComputingLayout()) {
                dateAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Set again at start because the window can reset its size when it is shown. The width
            // fills the screen and the height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // The static fields outlive the instance. Clearing them keeps old month data and the old
        // date from being reused by the next dialog.
        dateInfos = null;
        currentDate = null;
        super.onDestroyView();
    }

    /**
     * Stores the data before adding the fragment so onCreateDialog can read it. Callers chain
     * setListener and setSelectedPositions on the result, and the fragment is added through a
     * transaction commit that runs later, so those values are in place before the dialog is built.
     */
    public static DateSelectFragment show(AppCompatActivity activity, List<DateInfo> dateInfos, String date) {
        DateSelectFragment.currentDate = date;
        DateSelectFragment.dateInfos = dateInfos;
        FragmentManager fm = activity.getSupportFragmentManager();
        String FRAGMENT_TAG = "DateSelectFragment";
        // An instance already registered under the tag is reused, and it is not added a second
        // time because it is already added.
        DateSelectFragment dialog = (DateSelectFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (null == dialog) {
            dialog = DateSelectFragment.newInstance();
        }

        if (!activity.isFinishing() && null != dialog && !dialog.isAdded()) {
            fm.beginTransaction().add(dialog, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    public DateSelectFragment setListener(OnDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Positions are indexes into the padded day lists that fillCalendar builds, like those passed
     * to onDateSelected. fillCalendar checks their range before using them.
     */
    public DateSelectFragment setSelectedPositions(int startGroupPos, int startDayPos, int endGroupPos, int endDayPos) {
        this.startGroupPos = startGroupPos;
        this.startDayPos = startDayPos;
        this.endGroupPos = endGroupPos;
        this.endDayPos = endDayPos;
        return this;
    }
}
