/*
 * Runs one HTTP exchange over OkHttp in one of five modes, with a subclass supplying the URL,
 * parameters, headers, file lists and the parser for the body. doRequest dispatches to a per-mode
 * method that assembles an OkHttp Request and enqueues it. OkHttp runs the call on its own thread,
 * where buildHttpResponse reads and parses the body. Results, download progress, failure and
 * cancel events are then posted to the main looper through the shared Handler and delivered to
 * whichever listener is set at that moment. Upload progress is reported straight from the network
 * thread, and only downloads check the canceled flag.
 */
package com.bralefen.lib.user.net;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;

/**
 * Subclasses fill in the abstract builders; each instance holds its own client, default method,
 * listeners and cancel flag.
 */
public abstract class HttpRequest<T> {
    /**
     * Mode codes accepted by setMethod and doRequest; any other value makes doRequest send
     * nothing.
     */
    public class Method {
        /**
         * GET请求
         */
        public static final int GET = 0;
        /**
         * POST FORM表单提交
         */
        public static final int POST_FORM = 1;
        /**
         * POST JSON提交
         */
        public static final int POST_JSON = 2;
        /**
         * 文件上传
         */
        public static final int UPLOAD = 3;
        /**
         * 文件下载
         */
        public static final int DOWNLOAD = 4;
    }
	/**
	 * Held weakly so a pending request does not by itself keep the Activity reachable.
	 */
	protected WeakReference<Activity> contextRef;
    /**
     * Mode used by the no-argument doRequest; starts as GET until setMethod changes it.
     */
    private int default_method = Method.GET; //默认是GET
    private OkHttpClient okHttpClient;
	/**
	 * Subclasses return true to log the full URL, the parameters as JSON and the raw response body
	 * to the Android log.
	 */
	protected boolean isDebug(){
		return false;
	}
	
	/**
	 * Bound to the main looper when the field is initialised, so every post lands on the UI thread
	 * whichever thread built this object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Volatile because cancel() writes it on the caller's thread while writeFile reads it on
	 * OkHttp's callback thread; it is never reset, so a cancel is permanent for this instance.
	 */
	private volatile boolean canceled;
    
	
    /**
     * Each instance builds its own OkHttpClient, so no connection pool is shared between separate
     * request objects.
     */
    public HttpRequest(Activity context){
		super();
		contextRef = new WeakReference<Activity>(context);
		okHttpClient = new OkHttpClient();
	}
	
	/**
	 * Supplies the GET query, the POST form or JSON, and the upload form parts; DOWNLOAD does not
	 * read it. Those modes iterate its keys directly, so it must return a map, possibly empty.
	 */
	public abstract Map<String, Object> buildUrlParams();
	
	/**
	 * May return null, which every mode turns into an empty header set.
	 */
	public abstract Map<String, String> buildHeadParams();
	
	/**
	 * Base address; GET appends its query text to the built string, while POST and upload use it
	 * as is.
	 */
	public abstract Uri.Builder buildUrl();
	
	/**
	 * Called on OkHttp's background thread with the whole body; any exception, not only
	 * JSONException, is caught by buildHttpResponse and turned into code -99998.
	 */
	public abstract T parseResponse(String responseBody) throws JSONException;
	
	/**
	 * Only changes the default for the no-argument doRequest; calls already enqueued are
	 * unaffected.
	 */
	public void setMethod(int method) {
	    default_method = method;
    }
	
	/**
	 * Used only to serialise POST parameters.
	 */
	private Gson gson = new Gson();
	
	private void doGet(){
	    
    	// A bare builder holding only query parameters renders as just the query part, e.g. {a=1,
    	// b=x} gives ?a=1&b=x; an empty map gives an empty string and leaves the base URL
    	// unchanged.
    	final Uri.Builder builder = new Uri.Builder();
    	Map<String, Object> params = buildUrlParams();
    	Iterator<String> it = params.keySet().iterator();
    	while(it.hasNext()){
    		String key = it.next();
    		Object value = params.get(key);
    		// Only String values reach the query; numbers, booleans and other objects in the map
    		// are dropped silently.
    		if(value instanceof String){
    			String valueStr = (String) value;
    			builder.appendQueryParameter(key, valueStr);
    		}
    	}
    	String urlStr = buildUrl().build().toString() + builder.build().toString();
    	if (isDebug()) { //仅开发使用，线上请禁止打印
    		android.util.Log.i("zsn", "url --->>" + urlStr);
    	}
    	
    	//head
    	Map<String, String> headerParams = buildHeadParams();
        Headers headers;
    	// Headers.of builds the set from the map's entries; a null map yields an empty header set
    	// rather than an exception.
    	if(headerParams == null){
    	    headers = new Headers.Builder().build();
    	}else{
    	    headers = Headers.of(headerParams);
    	}
    	
        Request request = new Request.Builder().headers(headers).get().url(urlStr).build();
        // enqueue returns at once; both callbacks run on OkHttp's dispatcher thread, so the body
        // is read and parsed there and only the finished HttpResponse is posted to the main
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                notifyResponse(HttpRequest.this, buildHttpResponse(response, null));
            }
            
            @Override
            public void onFailure(Call call, IOException e) {
                notifyResponse(HttpRequest.this, buildHttpResponse(null, e));
            }
        });
	}
	
	/**
	 * postType picks the body: POST_FORM builds a form, any other value a JSON body; doRequest
	 * passes only POST_FORM or POST_JSON.
	 */
	private void doPost(final int postType) {
	    //所有params
        Map<String, Object> params = buildUrlParams();
        RequestBody body;
        // Serialised before the branch so debug logging can show it; Gson includes every value, so
        // a JSON body carries non-String values that the form branch drops.
        String json = gson.toJson(params);
        if (isDebug()) {
            android.util.Log.i("zsn", "url params--->>json--->>" + json);
        }
	    if (postType == Method.POST_FORM) {
    	    //FORM表单       
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator<String> it = params.keySet().iterator();
            while(it.hasNext()){
                String key = it.next();
                Object value = params.get(key);
                if(value instanceof String){
                    String valueStr = (String) value;
                    formBuilder.add(key, valueStr);
                }
            }
            body = formBuilder.build();
	    } else {
	        //json表单
	        MediaType type = MediaType.parse("application/json; charset=utf-8");
	        body = RequestBody.create(type, json);
	    }
        
        String urlStr = buildUrl().build().toString();
        if (isDebug()) {
            android.util.Log.i("zsn", "url --->>" + urlStr);
        }
        
        //head
        Map<String, String> headerParams = buildHeadParams();
        Headers headers;
        if(headerParams == null){
            headers = new Headers.Builder().build();
        }else{
            headers = Headers.of(headerParams);
        }
        
        // Parameters travel only in the body here, never in the URL query.
        Request request = new Request.Builder().headers(headers).url(urlStr).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                notifyResponse(HttpRequest.this, buildHttpResponse(response, null));
            }
            
            @Override
            public void onFailure(Call call, IOException e) {
                notifyResponse(HttpRequest.this, buildHttpResponse(null, e));
            }
        });
	}
	
	/**
	 * Builds a multipart form of the String parameters followed by one part per upload file, then
	 * posts it on a client with a longer write timeout.
	 */
	private void doUpload() {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        
        Map<String, Object> params = buildUrlParams();
        Iterator<String> it = params.keySet().iterator();
        while(it.hasNext()){
            String key = it.next();
            Object value = params.get(key);
            if(value instanceof String){
                String valueStr = (String) value;
                multipartBuilder.addFormDataPart(key, valueStr);
            }
        }

        // List order sets the index reported to onProgress: the first file is 0, the second 1, and
        // so on.
        List<HttpUploadFile> files = buildUploadFileList();
        for(int i = 0; i < files.size(); i++){
            final HttpUploadFile file = files.get(i);
            final int fileIndex = i;
            // The part is streamed from disk only when OkHttp writes the request, not here, so the
            // file must still exist when the call runs.
            multipartBuilder.addFormDataPart(file.paramKey, file.getName() , new RequestBody() {
                
                @Override
                public MediaType contentType() {
                    // contentType defaults to image/jpeg in HttpUploadFile, and a charset
                    // parameter is always appended to it.
                    return MediaType.parse(file.contentType + "; charset=utf-8");
                }
                
                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(file);
                        Buffer buf = new Buffer();
                        long remaining = contentLength();
                        long readCount;
                        long writeCount = 0;
                        // Reads at most 2048 bytes per pass and forwards exactly the bytes read;
                        // writeCount accumulates, so a 5000-byte file read in full chunks reports
                        // 2048, 4096, then 5000.
                        while((readCount = source.read(buf, 2048)) != -1){
                            sink.write(buf, readCount);
                            writeCount += readCount;
                            // Runs on OkHttp's writer thread, not through the handler, so a
                            // listener that touches views must post to the UI thread itself.
                            if (httpUploadRequestListener != null) {
                                httpUploadRequestListener.onProgress(fileIndex, remaining, writeCount);
                            }
                        }
                    } catch (Exception e) {
                        // Read and write errors are reported here and swallowed, so writeTo
                        // returns normally instead of failing the call from this point.
                        if (httpUploadRequestListener != null) {
                            httpUploadRequestListener.onUploadWriteFail(e);
                        }
                        e.printStackTrace();
                    } finally {
                        if (source != null) {
                            source.close();
                        }
                    }
                }
                
                
            });
        }
            String urlStr = buildUrl().build().toString();
            if (isDebug()) {
                android.util.Log.i("zsn", "url --->>" + urlStr);
            }
            
            //head
            Map<String, String> headerParams = buildHeadParams();
            Headers headers;
            if(headerParams == null){
                headers = new Headers.Builder().build();
            }else{
                headers = Headers.of(headerParams);
            }
            
            Request request = new Request.Builder().headers(headers).url(urlStr).post(multipartBuilder.build()).build();
            // The derived client shares the base client's connection pool and dispatcher but
            // allows 50 seconds per write; the base client keeps its own timeouts.
            OkHttpClient newOkHttpClient = okHttpClient.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
            newOkHttpClient.newCall(request).enqueue(new Callback() {
                
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    notifyResponse(HttpRequest.this, buildHttpResponse(response, null));
                }
                
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyResponse(HttpRequest.this, buildHttpResponse(null, e));
                }
            });
    }
	
	/**
	 * Starts one independent GET per file, so completions arrive in any order and each file gets
	 * its own progress, fail or cancel events; the general result listener is never called in this
	 * mode.
	 */
	private void doDownload() {
        List<HttpDownloadFile> downloadFileList = buildDownloadFileList();
        // An empty list sends nothing and produces no callbacks at all.
        for (final HttpDownloadFile downloadFile : downloadFileList) {
            String urlStr = downloadFile.url;

            //head
            Map<String, String> headerParams = buildHeadParams();
            Headers headers;
            if(headerParams == null){
                headers = new Headers.Builder().build();
            }else{
                headers = Headers.of(headerParams);
            }
            
            Request request = new Request.Builder().headers(headers).url(urlStr).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any non-2xx status closes the response and reports failure without touching
                    // the local file.
                    if (!response.isSuccessful()) {
                        response.close();
                        notifyDownloadFail(downloadFile);
                        return;
                    }
                        
                    writeFile(downloadFile, response);
                    
                }
                
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyDownloadFail(downloadFile);
                }
            });
            
        }
	}
	
	/**
	 * Only the download path reads this flag; GET, POST and upload calls already enqueued still
	 * complete and report normally.
	 */
	public void cancel() {
		canceled = true;
	}
      
	/**
	 * Runs on OkHttp's callback thread, streaming the body to localFilePath in 1024-byte reads and
	 * reporting progress as it goes.
	 */
	private void writeFile(final HttpDownloadFile downloadFile, Response response){
        // Checked before anything is opened, so a download cancelled by this point creates no
        // file.
        if(canceled){
        	handler.post(new Runnable() {
				
				@Override
				public void run() {
					if(downloadRequestListener != null){
		        		downloadRequestListener.onDownloadCancel(downloadFile);
		        	}
				}
			});
            response.close();
            return;
        }
        InputStream inputStream = response.body().byteStream();
        // localFilePath must include a parent directory: getParent() returns null for a bare name,
        // and new File(null) then throws before the try block.
        File file = new File(downloadFile.localFilePath);
        String fileDirPath = file.getParent();
        File fileDir = new File(fileDirPath);
        // Missing directories are created first; an existing file at the path is overwritten by
        // the stream opened below.
        if (!fileDir.exists()) { //创建目录
            fileDir.mkdirs();
        }
        
        byte[] buffer = new byte[1024];
        int readedCount;
        FileOutputStream outputStream = null;
        long readBytes = 0;
        boolean success = false; //是否写成功
        try {
            outputStream = new FileOutputStream(file);
            // Is -1 when the server sends no length, which makes every computed percentage
            // negative.
            long msgLen = response.body().contentLength();
            while((readedCount = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, readedCount);
                readBytes += readedCount;
                // Example: 512 of 2048 bytes gives 1.0f*512/2048*100 = 25; the float factor keeps
                // the division from truncating to 0.
                int progress = (int) (1.0f * readBytes / msgLen * 100);
                // One event is posted for every read of up to 1024 bytes, so the same percentage
                // can arrive many times. 100 is only posted once the file is closed, below.
                if (progress < 100) {
                    notifyDownloadProgress(downloadFile, progress, msgLen);
                }
                // Checked after each chunk, so a cancel stops writing within one more read; the
                // partial file stays on disk.
                if(canceled){
                    break;
                }
            }
            // Also reached after the cancel break, so success alone does not mean the whole body
            // was written.
            success = true;
            
        }catch(Exception e){
        }
        
        finally{
            // A failure closing either stream turns an otherwise successful write into a failure.
            try {
                if(inputStream != null){
                    inputStream.close();
                }
                if(outputStream != null){
                    outputStream.close();
                }
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            }
            
        }
      // Cancel takes precedence over success. A completed download is signalled by progress 100,
      // posted here after the file is written and closed.
      if(canceled) {
     	 notifyDownloadCancel(downloadFile);    
      } else {
     	 if(!success) {
     	     notifyDownloadFail(downloadFile);
     	 } else {
     	     notifyDownloadProgress(downloadFile, 100, readBytes);
     	 }
      }
      
	}
	
	/**
	 * The listener is read when the runnable runs, so one set after the download finished still
	 * receives the event.
	 */
	private void notifyDownloadCancel(final HttpDownloadFile downloadFile) {
		handler.post(new Runnable()
        {
			@Override
			public void run() {
				if(downloadRequestListener != null){
	        		downloadRequestListener.onDownloadCancel(downloadFile);
	        	}
				    
			}
		});
	}
	
	/**
	 * Used for transport errors, non-2xx statuses and failed writes alike.
	 */
	private void notifyDownloadFail(final HttpDownloadFile downloadFile) {
		handler.post(new Runnable()
        {
			@Override
			public void run() {
				if(downloadRequestListener != null){
	        		downloadRequestListener.onDownloadFail(downloadFile);
	        	}
			}
		});
	}
	
	/**
	 * fileSize is the content length during the loop but the count of bytes actually written in
	 * the final 100 event.
	 */
	private void notifyDownloadProgress(final HttpDownloadFile downloadFile, final int progress, final long fileSize) {
		handler.post(new Runnable()
        {
			@Override
			public void run() {
				if(downloadRequestListener != null){
		    		downloadRequestListener.onProgress(downloadFile, progress, fileSize);
		    	}
				    
			}
		});
	}
	
	public void doRequest(){
	    doRequest(default_method);
	}
	
	/**
	 * Dispatches and returns immediately; all results arrive later through the listeners.
	 */
	public void doRequest(int method) {
	    switch (method) {
        case Method.GET:
            doGet();
            break;
        case Method.POST_FORM:
            doPost(Method.POST_FORM);
            break;
        case Method.POST_JSON:
            doPost(Method.POST_JSON);
            break;
        case Method.UPLOAD:
            doUpload();
            break;
        case Method.DOWNLOAD:
            doDownload();
            break;
        default:
            break;
        }
	}
	
	/**
	 * Called on OkHttp's thread with either a response or an exception; code is the HTTP status,
	 * -99999 when no response arrived, or -99998 when reading or parsing threw, and result stays
	 * null in those two cases and when the body is null.
	 */
	private HttpResponse<T> buildHttpResponse(Response response, IOException e){
        HttpResponse<T> httpResponse = new HttpResponse<T>();
        httpResponse.code = (response != null ? response.code() : -99999);
        if (response != null) {             
            httpResponse.message = response.message();
        } else if(e != null) {
            httpResponse.message = e.getMessage();
        } else {
            httpResponse.message = "unknown exception";
        }
        if (response != null) {
            final ResponseBody body = response.body();
            if (body != null) {
                try {
                    // string() reads the whole body into memory and closes it, which releases the
                    // connection; a body can be read this way only once.
                    String responstStr = body.string();
                    if (isDebug()) {
                        android.util.Log.i("zsn", "url --->>response--->>" + responstStr);
                    }
                    T result = parseResponse(responstStr);
                    httpResponse.result = result;
                }catch(Exception ex) {
                    //解析异常
                    httpResponse.code = -99998;
                    // Overwrites the HTTP status, so a 200 with a malformed body arrives as -99998
                    // with the parser's message.
                    httpResponse.message = "parse data exception\n" + ex.getMessage();
                    ex.printStackTrace();
                }
            }
        }
        return httpResponse;
	}
	
	/**
	 * Hands the finished response to the main thread; if no listener is set when the runnable
	 * runs, the result is dropped.
	 */
	private void notifyResponse(final HttpRequest<T> request, final HttpResponse<T> response){
        
        handler.post(new Runnable() {
            
            @Override
            public void run() {
                if(httpRequestListener != null){
                    httpRequestListener.onHttpResult(request, response);
                }
                
            }
        });

    }
	
	/**
	 * Each listener is read at delivery time, not captured when the request starts.
	 */
	private HttpRequestListener<T> httpRequestListener;
    /**
     * Unlike the other two, this one is called directly from OkHttp's thread.
     */
    private HttpUploadRequestListener httpUploadRequestListener;
    private HttpDownloadRequestListener downloadRequestListener;
    
    public void setHttpRequestListener(HttpRequestListener<T> httpRequestListener) {
        this.httpRequestListener = httpRequestListener;
    }
    
    public void setHttpUploadRequestListener(HttpUploadRequestListener httpUploadRequestListener) {
        this.httpUploadRequestListener = httpUploadRequestListener;
    }
    
    public void setDownloadRequestListener(HttpDownloadRequestListener downloadRequestListener) {
        this.downloadRequestListener = downloadRequestListener;
    }
    
    /**
     * Receives exactly one call per GET, POST or upload request on the main thread, whether the
     * request succeeded or failed.
     */
    public static interface HttpRequestListener<T> {
        public void onHttpResult(HttpRequest httpRequest, HttpResponse<T> response);
    }
    
    public static interface HttpUploadRequestListener {
        public void onProgress(int uploadIndex, long allBytes, long uploadByte);
        
        public void onUploadWriteFail(Exception exception);
    }
    
    /**
     * All three run on the main thread; a file that downloads successfully ends with progress 100.
     */
    public static interface HttpDownloadRequestListener {
        public void onProgress(HttpDownloadFile downloadFile, int progress, long fileSize);
        public void onDownloadFail(HttpDownloadFile downloadFile);
        public void onDownloadCancel(HttpDownloadFile downloadFile);
    }
    
    /**
     * Read only in UPLOAD mode; must return a list, possibly empty.
     */
    public abstract List<HttpUploadFile> buildUploadFileList();
    
    /**
     * Read only in DOWNLOAD mode; each entry needs both a url and a localFilePath.
     */
    public abstract List<HttpDownloadFile> buildDownloadFileList();
    
    
}
