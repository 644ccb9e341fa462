/*
 * Retrofit declarations for the backend's GET calls. Each fixed path selects an operation through
 * its apicall query value, Retrofit resolves it against the base URL, and the body is decoded into
 * the model type named in the Call.
 */
package app.quarivio.deviltv.network;

import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.model.LoginResponse;
import app.quarivio.deviltv.model.MovieCategory;
import app.quarivio.deviltv.model.SettingResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {

    @GET("api?apicall=AllChannel&key=apikeyapikey")
    Call<List<AllChannel>> getAllChannel();

    @GET("api?apicall=movie_category&key=apikeyapikey")
    Call<List<MovieCategory>> getMovieCategory();

    /**
     * The caller supplies the whole URL, which replaces any fixed path; a relative value resolves
     * against the base URL.
     */
    @GET
    Call<List<AllChannel>> getCategoryWiseMovie(@Url String url);

    @GET("api?apicall=setting&key=apikeyapikey")
    Call<SettingResponse> getSetting();

    /**
     * Retrofit appends phone and password after the fixed query parameters, URL-encoding their
     * values.
     */
    @GET("api?apicall=userLogin&key=apikeyapikey")
    Call<LoginResponse> userLogin(@Query("phone") String phone,
                                  @Query("password") String password);

    @GET("api?apicall=userVerification&key=apikeyapikey")
    Call<LoginResponse> userVerification(@Query("phone") String phone);
}
