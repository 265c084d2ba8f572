/*
 * Fetches a server timestamp whose JSON reply carries an AES-encrypted Base64 payload in its data
 * field, and returns the decrypted text. A lazily created singleton builds one client from
 * ConfigNetApi's base URL, so that config must be ready before first use. The blocking and the Rx
 * paths both pass the raw body through the same decrypt step.
 */
package com.elrivia.juku.libcommonfunc.net;

import com.elrivia.juku.libcommonfunc.net.sdk.RetrofitClient;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.libcommonfunc.utils.insecure.AesUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class TimeNetApi {
    //数据解密key
    public static final String KEY = "YOUR_AES_KEY";
    private ITimeNetApi api;

    private TimeNetApi() {
        createRetrofit();
    }

    private static class InstanceHolder {
        private static TimeNetApi instance = new TimeNetApi();
    }

    public static TimeNetApi getInstance() {
        return TimeNetApi.InstanceHolder.instance;
    }

    private void createRetrofit() {
        api = new RetrofitClient(ConfigNetApi.getInstance().getBaseUrl(), false).create(ITimeNetApi.class);
    }

    /**
     * Reads the body once, since it cannot be reread, then takes data, or an empty string if that
     * field is absent, and decodes it. An IO or JSON error also yields an empty string.
     */
    private String decrypt(ResponseBody body) {
        try {
            String right = body.string();
            JSONObject jsonObject = new JSONObject(right);
            String data = jsonObject.optString("data");
            return AesUtils.decryptFromBase64(data, KEY);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String syncGetTimestamp() throws IOException {
        // Blocks the calling thread, and execute throws IOException on network failure.
        Response<ResponseBody> response = api.getTimestampSync().execute();
        return decrypt(response.body());
    }

    public void asyncGetTimestamp(LifecycleProvider lifecycleProvider, RxSubscriber<String> subscriber) {
        // bindToLifecycle drops the reply once the provider's lifecycle ends. Only onNext is
        // overridden, passing the decrypted text to the caller's subscriber.
        api.getTimestampAsync().compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new RxSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        subscriber.onNext(decrypt(body));
                    }
                });
    }
}
