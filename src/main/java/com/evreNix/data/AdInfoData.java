package com.evreNix.data;

import org.json.JSONObject;

/**
 * 广告数据
 */
public class AdInfoData implements DataInterface {

    public String adType = "";
    public String adName = "";
    public String adId = "";
    public int weight = 0;
    public boolean available = true;
    //广告间隔时间
    public int interval = 0;
    public double ecpm = 0;
    public double mDynamicPrice = -1;
    public boolean cover = true;
    //填充率
    public int fill = 0;
    //广告loader
    public String loader = "default";
    public String subloader = "default";

    public AdInfoData(String type, JSONObject jsonData) {
        adType = type;
        refreshValues(jsonData);
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public double getDynamicPrice() {
        return mDynamicPrice;
    }

    public int getFill() {
        return fill;
    }

    @Override
    public String getLoaderName() {
        return loader;
    }

    @Override
    public String getName() {
        return adName;
    }

    @Override
    public double getPrice() {
        return ecpm;
    }

    @Override
    public String getSubLoaderName() {
        return subloader;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public void refreshValues(JSONObject jsonData)
    {
        if (null == jsonData){
            return;
        }

        try {
            adType = jsonData.getString("type");
        } catch (Exception e) {
        }

        try {
            adName = jsonData.getString("channel");
        } catch (Exception e) {
        }

        try {
            adId = jsonData.getString("adID");
        } catch (Exception e) {
        }

        try {
            weight = jsonData.getInt("weight");
        } catch (Exception e) {
        }

        try {
            interval = jsonData.getInt("interval");
        } catch (Exception e) {
        }

        try {
            ecpm = jsonData.getDouble("ecpm");
        } catch (Exception e) {
        }

        try {
            available = jsonData.getBoolean("valid");
        } catch (Exception e) {
        }

        try {
            loader = jsonData.getString("loader");
        } catch (Exception e) {
        }

        try {
            subloader = jsonData.getString("subloader");
        } catch (Exception e) {
        }

        try {
            fill = jsonData.getInt("fill");
        } catch (Exception e) {
        }

        try {
            cover = jsonData.getBoolean("Cover");
        } catch (Exception e) {
        }

        try {
            mDynamicPrice = jsonData.getDouble("price");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean shouldCover() {
        return cover;
    }

    public JSONObject toJsonObject() {
        JSONObject infoObj = new JSONObject();
        try {
            infoObj.put("type", adType);
            infoObj.put("channel", adName);
            infoObj.put("adID", adId);
            infoObj.put("weight", weight);
            infoObj.put("interval", interval);
            infoObj.put("ecpm", ecpm);
            infoObj.put("valid", available);
            infoObj.put("loader", loader);
            infoObj.put("subloader", subloader);
            infoObj.put("price", mDynamicPrice);
        } catch (Exception e) {
            infoObj = null;
        }

        return infoObj;
    }
}
