/*
 * Reads the asset file once with a pull parser into three lookups: province names in document
 * order, each province's cities, and each city's colleges, all turned into arrays at the end of
 * the constructor. The walk looks only at start tags and remembers the latest province and city,
 * so a city joins the province tag before it and a college the city before it. Any failure ends
 * the walk, but arrays are still built from what was read.
 */
package com.dorsabex.wheelpick.lib.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析 assets 中的省—市—学校数据（{@link #ASSET_NAME}）：
 * <pre>
 * &lt;root&gt;
 *   &lt;province name="浙江"&gt;
 *     &lt;city name="宁波"&gt;
 *       &lt;college name="宁波大学"/&gt;
 *     &lt;/city&gt;
 *   &lt;/province&gt;
 * &lt;/root&gt;
 * </pre>
 * 构造时一次解析完。文件缺失或有误时，已读到的部分保留，其余为空数组，不抛异常。
 */
public class ParserCollegeXml2Map {

    public static final String ASSET_NAME = "province_college_data.xml";

    /** 所有省 */
    private String[] mProvinceDatas = new String[0];
    /** 省 -> 该省的市 */
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /** 市 -> 该市的学校 */
    private Map<String, String[]> mCollegeDatasMap = new HashMap<>();

    public ParserCollegeXml2Map(Context context) {
        // LinkedHashMap keeps provinces in first-seen order, which becomes the order of
        // mProvinceDatas; cities are only looked up by name, so a HashMap is enough.
        Map<String, List<String>> provinces = new LinkedHashMap<>();
        Map<String, List<String>> cities = new HashMap<>();
        InputStream in = null;
        try {
            in = context.getAssets().open(ASSET_NAME);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String province = null;
            String city = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                // Tags without a name attribute, such as root, are skipped and leave the current
                // province and city as they were.
                if (name == null) {
                    continue;
                }
                switch (parser.getName()) {
                    case "province":
                        province = name;
                        // A repeated province name reuses its list, so the cities under both tags
                        // end up together.
                        if (!provinces.containsKey(province)) {
                            provinces.put(province, new ArrayList<String>());
                        }
                        break;
                    case "city":
                        if (province != null) {
                            city = name;
                            // Cities are keyed by name alone, so two provinces with a same-named
                            // city share one college list, and a city repeated within one province
                            // appears twice in it.
                            provinces.get(province).add(city);
                            if (!cities.containsKey(city)) {
                                cities.put(city, new ArrayList<String>());
                            }
                        }
                        break;
                    case "college":
                        // city is not reset when a new province opens, so a college placed
                        // straight under a province goes to the last city read; one before any
                        // city is dropped.
                        if (city != null) {
                            cities.get(city).add(name);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A missing asset, malformed XML or any other error is only printed; the maps keep
            // whatever was collected.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Runs after the try so partial data still becomes arrays; with nothing read, all three
        // stay empty.
        mProvinceDatas = provinces.keySet().toArray(new String[provinces.size()]);
        for (Map.Entry<String, List<String>> entry : provinces.entrySet()) {
            mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
        for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
            mCollegeDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
    }

    /**
     * The getters hand out the fields themselves, so a caller's change to an array or map shows
     * here too.
     */
    public String[] getmProvinceDatas() {
        return mProvinceDatas;
    }

    public Map<String, String[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public Map<String, String[]> getmCollegeDatasMap() {
        return mCollegeDatasMap;
    }
}
