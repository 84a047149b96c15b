/*
 * Builds request handles: each method fills a RequestBuilder with a target Uri, the default
 * instance of a schema message and a network usage monitor, sets the enabled flag to false, builds
 * the request and passes it to the RequestClient's open method. The logging request derives its
 * own Uri from the context and a logging file name, while the other four methods take the Uri from
 * the caller. The sync and async methods differ in schema and in monitor factory, and the retry
 * forms pass 2 instead of 1 as the monitor's numeric argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.net.Uri;

public final class RequestFactory {
    private final RequestConfig config;
    private final RequestClient client;

    /**
     * Builds a Uri in the context's storage whose file name LoggingUtils derives from the
     * LoggingState prefix and the logging context, then opens it with the ResponseHandler schema.
     */
    final RequestHandle buildLoggingRequest(Context context, LoggingContext loggingContext) {
        UriBuilder uriBuilder = UriBuilders.forContext(context);
        uriBuilder.setDirectory("");
        uriBuilder.setFileName(LoggingUtils.buildFileName("LoggingState", "", loggingContext));
        Uri uri = uriBuilder.build();
        RequestBuilder requestBuilder = Request.builder();
        requestBuilder.setUri(uri);
        requestBuilder.setSchema(ResponseHandler.getDefaultInstance());
        requestBuilder.setEnabled(false);
        // Unlike the other methods, this one assembles its monitor by hand: tagged with the
        // network usage monitor name and the logging context, enabled, and given a fresh
        // UsageListener before it is built.
        FrameWriter monitorBuilder = HttpClients.newBuilder(context, this.config);
        monitorBuilder.setTag(MonitorTags.create("gms_icing_mdd_network_usage_monitor", loggingContext));
        monitorBuilder.enable();
        monitorBuilder.setListener(new UsageListener());
        requestBuilder.setMonitor(monitorBuilder.build());
        return this.client.open(requestBuilder.build());
    }

    /**
     * Opens the given Uri with the ConfigMessage schema and a config monitor created with argument
     * 1; buildSyncRetryRequest does the same with 2.
     */
    final RequestHandle buildSyncRequest(Context context, Uri uri, RequestOptions requestOptions, ConnectionInfo connectionInfo, UseCaseOptions useCaseOptions, LoggingContext loggingContext) {
        RequestBuilder requestBuilder = Request.builder();
        requestBuilder.setUri(uri);
        requestBuilder.setSchema(ConfigMessage.getDefaultInstance());
        requestBuilder.setEnabled(false);
        requestBuilder.setMonitor(NetworkFactory.createConfigMonitor(context, this.config, connectionInfo, 1, useCaseOptions, loggingContext));
        return this.client.open(requestBuilder.build());
    }

    /**
     * Works like buildSyncRequest but uses the RequestHandler schema and a request monitor;
     * buildAsyncRetryRequest differs only by passing 2.
     */
    final RequestHandle buildAsyncRequest(Context context, Uri uri, RequestOptions requestOptions, ConnectionInfo connectionInfo, UseCaseOptions useCaseOptions, LoggingContext loggingContext) {
        RequestBuilder requestBuilder = Request.builder();
        requestBuilder.setUri(uri);
        requestBuilder.setSchema(RequestHandler.getDefaultInstance());
        requestBuilder.setEnabled(false);
        requestBuilder.setMonitor(NetworkFactory.createRequestMonitor(context, this.config, connectionInfo, 1, useCaseOptions, loggingContext));
        return this.client.open(requestBuilder.build());
    }

    final RequestHandle buildSyncRetryRequest(Context context, Uri uri, RequestOptions requestOptions, ConnectionInfo connectionInfo, UseCaseOptions useCaseOptions, LoggingContext loggingContext) {
        RequestBuilder requestBuilder = Request.builder();
        requestBuilder.setUri(uri);
        requestBuilder.setSchema(ConfigMessage.getDefaultInstance());
        requestBuilder.setEnabled(false);
        requestBuilder.setMonitor(NetworkFactory.createConfigMonitor(context, this.config, connectionInfo, 2, useCaseOptions, loggingContext));
        return this.client.open(requestBuilder.build());
    }

    final RequestHandle buildAsyncRetryRequest(Context context, Uri uri, RequestOptions requestOptions, ConnectionInfo connectionInfo, UseCaseOptions useCaseOptions, LoggingContext loggingContext) {
        RequestBuilder requestBuilder = Request.builder();
        requestBuilder.setUri(uri);
        requestBuilder.setSchema(RequestHandler.getDefaultInstance());
        requestBuilder.setEnabled(false);
        requestBuilder.setMonitor(NetworkFactory.createRequestMonitor(context, this.config, connectionInfo, 2, useCaseOptions, loggingContext));
        return this.client.open(requestBuilder.build());
    }

    public RequestFactory(RequestConfig requestConfig, RequestClient requestClient) {
        this.config = requestConfig;
        this.client = requestClient;
    }
}
