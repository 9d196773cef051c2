/*
 * Stand-in for the shop's API server, for tests and the start example: a JDK HttpServer on
 * loopback at the port of the app's api_url. Each api name is a path; the body is the JSON the
 * app posts (with its session), and the reply is {"status": {...}, "data": ...}. Every answer is
 * computed from api-data.json beside this class, loaded anew by reset().
 */
package com.telnotix.stub.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    /** The port of the app's api_url string. */
    public static final int PORT = 18086;

    private static ApiServer instance;

    private final HttpServer server;
    private JSONObject data;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private volatile boolean down;

    /** An error reply: status succeed 0 with its text. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private ApiServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM (later calls return it) and resets its data. */
    public static synchronized ApiServer start() {
        try {
            if (instance == null) {
                instance = new ApiServer();
            }
            instance.reset();
            instance.down = false;
            return instance;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reloads the data file, dropping what earlier requests stored. */
    public synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = new JSONObject(read(in));
            avatars.clear();
            requests.clear();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("api data unreadable", e);
        }
    }

    /** While down, every request gets HTTP 503, as from a server under maintenance. */
    public void setDown(boolean down) {
        this.down = down;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring(1);
        if (exchange.getRequestMethod().equals("GET")) {
            byte[] avatar = avatars.get(api);
            exchange.sendResponseHeaders(avatar == null ? 404 : 200, avatar == null ? -1 : avatar.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (avatar != null) {
                    out.write(avatar);
                }
            }
            return;
        }
        JSONObject reply = new JSONObject();
        int code = 200;
        try {
            if (down) {
                code = 503;
            } else {
                String body = read(exchange.getRequestBody());
                Object result;
                try {
                    result = answer(api, body.isEmpty() ? new JSONObject() : new JSONObject(body));
                    reply.put("status", new JSONObject().put("succeed", 1));
                    if (result instanceof Object[]) {
                        reply.put("data", ((Object[]) result)[0]);
                        reply.put("paginated", ((Object[]) result)[1]);
                    } else {
                        reply.put("data", result);
                    }
                } catch (ApiError e) {
                    reply.put("status", new JSONObject().put("succeed", 0).put("error_code", e.code).put("error_desc", e.getMessage()));
                }
            }
        } catch (JSONException e) {
            code = 400;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, code == 200 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (code == 200) {
                out.write(bytes);
            }
        }
    }

    /** How many requests an api has had since the last reset. */
    public synchronized int requests(String api) {
        Integer count = requests.get(api);
        return count == null ? 0 : count;
    }

    private synchronized Object answer(String api, JSONObject body) throws JSONException, ApiError {
        requests.put(api, requests(api) + 1);
        switch (api) {
            case "shop/config":
                return shopConfig();
            case "shop/region/detail":
                return regionDetail(body.optString("adcode"));
            case "shop/region/search":
                return regionSearch(body.optString("province"), body.optString("city"));
            case "home/data":
                return homeData(body.optString("city_id"));
            case "home/banner":
                return taggedGoods(body.optString("city_id"), "banner");
            case "seller/list":
                return sellerList(body);
            case "cart/create":
                return createCart(user(body), body);
            case "user/info":
                return userInfo(user(body));
            case "user/signout":
                user(body).put("sid", "");
                return new JSONObject();
            case "user/update":
                return updateUser(user(body), body.optString("field"), body.optString("value"));
            case "shop/info":
                return data.getJSONArray("shop_info");
            case "admin/express/user/info":
                return courier(body);
            case "admin/merchant/info":
                return find("merchants", "id", courier(body).getInt("merchant_id"));
            case "admin/merchant/notification/unread_count":
                return unreadCount(courier(body));
            case "admin/express/basicinfo": {
                JSONObject courier = courier(body);
                return new JSONObject().put("wait_pickup", courierOrders(courier, "wait_pickup").length())
                        .put("sending", courierOrders(courier, "sending").length());
            }
            case "admin/express/grab_list":
                return grabList(courier(body));
            case "admin/express/status":
                courier(body).put("online", "online".equals(body.optString("status")) ? 1 : 0);
                return new JSONObject();
            case "admin/express/location":
                courier(body).put("province", body.optString("province")).put("city", body.optString("city"));
                return new JSONObject();
            case "admin/express/order/list":
                return courierOrders(courier(body), body.optString("status"));
            case "address/list":
                return addressList(user(body), body.optString("city_id"));
            case "address/setDefault":
                return setDefaultAddress(user(body), body.optString("address_id"));
            default:
                throw new ApiError(404, "未知的接口 " + api);
        }
    }

    /** The shop's cities (short names), the type of that list and the shop's settings. */
    private JSONObject shopConfig() throws JSONException {
        JSONObject config = data.getJSONObject("config");
        JSONArray cities = new JSONArray();
        JSONArray regions = data.getJSONArray("regions");
        for (int i = 0; i < regions.length(); i++) {
            JSONObject region = regions.getJSONObject(i);
            if (region.getInt("type") == config.getInt("region_type")) {
                cities.put(new JSONObject().put("id", region.getInt("id")).put("name", region.getString("short")));
            }
        }
        return new JSONObject().put("regions", cities).put("region_type", config.getInt("region_type")).put("config", config);
    }

    /**
     * The chain of regions that holds an adcode, province first, full names, down to the level of
     * the shop's regions (config region_type): a district's adcode gives its province and city.
     */
    private JSONArray regionDetail(String adcode) throws JSONException, ApiError {
        JSONObject region = findRegion("adcode", adcode);
        if (region == null) {
            throw new ApiError(101, "未找到该地区");
        }
        int shopLevel = data.getJSONObject("config").getInt("region_type");
        JSONArray chain = new JSONArray();
        for (; region != null; region = findRegion("id", region.getInt("parent"))) {
            if (region.getInt("type") > shopLevel) {
                continue;
            }
            JSONArray grown = new JSONArray().put(new JSONObject()
                    .put("region_id", String.valueOf(region.getInt("id")))
                    .put("region_name", region.getString("name"))
                    .put("region_type", region.getInt("type")));
            for (int i = 0; i < chain.length(); i++) {
                grown.put(chain.get(i));
            }
            chain = grown;
        }
        return chain;
    }

    /** The provinces, the cities of the named province and the districts of the named city. */
    private JSONObject regionSearch(String province, String city) throws JSONException {
        JSONObject found = new JSONObject().put("province", children(0)).put("city", new JSONArray()).put("district", new JSONArray());
        JSONObject provinceRegion = findRegion("name", province);
        JSONObject cityRegion = findRegion("name", city);
        if (provinceRegion != null) {
            found.put("city", children(provinceRegion.getInt("id")));
        }
        if (cityRegion != null) {
            found.put("district", children(cityRegion.getInt("id")));
        }
        return found;
    }

    private JSONArray children(int parent) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray regions = data.getJSONArray("regions");
        for (int i = 0; i < regions.length(); i++) {
            JSONObject region = regions.getJSONObject(i);
            if (region.getInt("parent") == parent) {
                found.put(new JSONObject().put("region_id", String.valueOf(region.getInt("id")))
                        .put("region_name", region.getString("name")).put("region_type", region.getInt("type")));
            }
        }
        return found;
    }

    /** The home page of a city: its goods by section, its group buys with their end times, its recommended sellers. */
    private JSONObject homeData(String cityId) throws JSONException {
        JSONObject home = new JSONObject()
                .put("banner", taggedGoods(cityId, "banner"))
                .put("special", taggedGoods(cityId, "special"))
                .put("discount", taggedGoods(cityId, "discount"))
                .put("new_goods", taggedGoods(cityId, "new"));
        JSONArray groupBuyGoods = new JSONArray();
        JSONArray promoted = new JSONArray();
        JSONArray groupBuys = data.getJSONArray("group_buys");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        for (int i = 0; i < groupBuys.length(); i++) {
            JSONObject groupBuy = groupBuys.getJSONObject(i);
            JSONObject goods = find("goods", "id", groupBuy.getInt("goods_id"));
            if (goods.getString("city_id").equals(cityId)) {
                groupBuyGoods.put(goods);
                promoted.put(new JSONObject(goods.toString()).put("goods_id", goods.getInt("id"))
                        .put("object_id", groupBuy.getString("object_id")).put("rec_type", groupBuy.getString("rec_type"))
                        .put("end_time", format.format(new Date(System.currentTimeMillis() + groupBuy.getLong("ends_in") * 1000))));
            }
        }
        JSONArray sellers = new JSONArray();
        for (JSONObject seller : citySellers(cityId)) {
            if (seller.getInt("recommend") == 1) {
                sellers.put(seller);
            }
        }
        return home.put("group_buy", groupBuyGoods).put("promote_goods", promoted).put("sellers", sellers);
    }

    private JSONArray taggedGoods(String cityId, String tag) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getString("city_id").equals(cityId) && item.getJSONArray("tags").toString().contains("\"" + tag + "\"")) {
                found.put(item);
            }
        }
        return found;
    }

    private List<JSONObject> citySellers(String cityId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray sellers = data.getJSONArray("sellers");
        for (int i = 0; i < sellers.length(); i++) {
            if (sellers.getJSONObject(i).getString("city_id").equals(cityId)) {
                found.add(sellers.getJSONObject(i));
            }
        }
        return found;
    }

    /** One page of the city's sellers that match the keywords and category; more is 1 while pages follow. */
    private Object[] sellerList(JSONObject body) throws JSONException {
        List<JSONObject> matching = new ArrayList<>();
        String category = body.optString("category_id");
        for (JSONObject seller : citySellers(body.optString("city_id"))) {
            if (seller.getString("name").contains(body.optString("keywords"))
                    && (category.isEmpty() || category.equals(seller.getString("category_id")))) {
                matching.add(seller);
            }
        }
        JSONObject pagination = body.optJSONObject("pagination");
        int page = pagination == null ? 1 : Math.max(1, pagination.optInt("page", 1));
        int count = pagination == null ? 10 : Math.max(1, pagination.optInt("count", 10));
        JSONArray shops = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(page * count, matching.size()); i++) {
            shops.put(matching.get(i));
        }
        JSONObject paginated = new JSONObject().put("total", matching.size()).put("count", shops.length())
                .put("more", page * count < matching.size() ? 1 : 0);
        return new Object[]{shops, paginated};
    }

    /** A cart record of the session's user for an existing goods. */
    private JSONObject createCart(JSONObject user, JSONObject body) throws JSONException, ApiError {
        if (find("goods", "id", body.optInt("goods_id")) == null) {
            throw new ApiError(103, "商品不存在");
        }
        JSONArray carts = data.getJSONArray("carts");
        String recId = String.valueOf(carts.length() + 1);
        carts.put(new JSONObject().put("rec_id", recId).put("user_id", user.getString("id"))
                .put("goods_id", body.optInt("goods_id")).put("number", body.optInt("number", 1))
                .put("object_id", body.optString("object_id")).put("rec_type", body.optString("rec_type")));
        return new JSONObject().put("rec_id", recId);
    }

    private JSONObject find(String table, String key, Object value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(value).equals(String.valueOf(rows.getJSONObject(i).get(key)))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's profile, wallet and order counts. */
    private JSONObject userInfo(JSONObject user) throws JSONException {
        return new JSONObject(user.toString()).put("formated_user_money", String.format("¥%.2f", user.getDouble("user_money")))
                .put("user_bonus_count", String.valueOf(user.getInt("user_bonus_count")))
                .put("user_points", String.valueOf(user.getInt("user_points")));
    }

    /** Sets a profile field; an avatar (Base64) is stored and served back at avatar/<uid>. */
    private JSONObject updateUser(JSONObject user, String field, String value) throws JSONException, ApiError {
        if (field.equals("avatar_img")) {
            byte[] image = Base64.getDecoder().decode(value);
            if (image.length == 0) {
                throw new ApiError(104, "图片为空");
            }
            String path = "avatar/" + user.getString("id");
            avatars.put(path, image);
            value = "http://localhost:" + PORT + "/" + path;
        }
        user.put(field, value);
        return userInfo(user);
    }

    /** The courier of the request's (courier) session; a missing or wrong one is an error. */
    private JSONObject courier(JSONObject body) throws JSONException, ApiError {
        JSONObject session = body.optJSONObject("session");
        JSONObject courier = session == null ? null : find("couriers", "id", session.optString("uid"));
        if (courier == null || !courier.getString("sid").equals(session.optString("sid"))) {
            throw new ApiError(100, "请重新登录");
        }
        return courier;
    }

    private JSONObject unreadCount(JSONObject courier) throws JSONException {
        int count = 0;
        JSONArray notifications = data.getJSONArray("notifications");
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.getJSONObject(i);
            if (notification.getString("courier_id").equals(courier.getString("id")) && notification.getInt("read") == 0) {
                count++;
            }
        }
        return new JSONObject().put("count", String.valueOf(count));
    }

    /** The orders of the courier's merchant that wait to be grabbed. */
    private JSONArray grabList(JSONObject courier) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray orders = data.getJSONArray("express_orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getString("status").equals("grab") && order.getInt("merchant_id") == courier.getInt("merchant_id")) {
                found.put(new JSONObject().put("title", order.getString("title")).put("content", order.getString("content")));
            }
        }
        return found;
    }

    /** The courier's orders in one state. */
    private JSONArray courierOrders(JSONObject courier, String status) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray orders = data.getJSONArray("express_orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getString("courier_id").equals(courier.getString("id")) && order.getString("status").equals(status)) {
                found.put(order);
            }
        }
        return found;
    }

    /** The user of the request's session; a missing or wrong session is an error. */
    private JSONObject user(JSONObject body) throws JSONException, ApiError {
        JSONObject session = body.optJSONObject("session");
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; session != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("id").equals(session.optString("uid")) && user.getString("sid").equals(session.optString("sid"))) {
                return user;
            }
        }
        throw new ApiError(100, "请先登录");
    }

    /** The user's addresses, of one city when cityId is given. */
    private JSONArray addressList(JSONObject user, String cityId) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray addresses = data.getJSONArray("addresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject address = addresses.getJSONObject(i);
            if (address.getString("user_id").equals(user.getString("id"))
                    && (cityId.isEmpty() || cityId.equals(address.getString("city_id")))) {
                found.put(address);
            }
        }
        return found;
    }

    /** Makes one of the user's addresses the default and the others not. */
    private JSONObject setDefaultAddress(JSONObject user, String addressId) throws JSONException, ApiError {
        JSONArray mine = addressList(user, "");
        boolean found = false;
        for (int i = 0; i < mine.length(); i++) {
            found |= String.valueOf(mine.getJSONObject(i).getInt("id")).equals(addressId);
        }
        if (!found) {
            throw new ApiError(102, "地址不存在");
        }
        for (int i = 0; i < mine.length(); i++) {
            JSONObject address = mine.getJSONObject(i);
            address.put("default_address", String.valueOf(address.getInt("id")).equals(addressId) ? 1 : 0);
        }
        return new JSONObject();
    }

    /** The data as the server holds it now, for reading back what requests stored. */
    public synchronized JSONObject data() {
        return data;
    }

    private JSONObject findRegion(String key, Object value) throws JSONException {
        return find("regions", key, value);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
