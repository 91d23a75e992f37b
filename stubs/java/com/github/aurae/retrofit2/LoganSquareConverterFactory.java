/**
 * Stand-in for retrofit converter-logansquare (not served by any registry): JSON bodies of
 * LoganSquare classes both ways.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only plain classes get a converter in this stub, so List or Map return types fall to
        // other factories. The library's factory also parses those.
        if (!(type instanceof Class)) return null;
        Class<?> cls = (Class<?>) type;
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), cls);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, LoganSquare.serialize(value));
    }
}
