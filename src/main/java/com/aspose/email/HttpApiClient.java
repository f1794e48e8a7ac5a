/*
 * Sends HTTPS requests to a base URL and returns the response body as text. create trims a
 * trailing slash and records the newest client in a static field. sendRequest then builds the URL
 * from the base, the path and the query parameters. It picks a branch by matching httpMethod
 * against four static method strings. The two body branches sign the body into headers through
 * applyHeaders and write it out. After reading the reply, the signed-query branch checks that the
 * response echoes the request's date and id, and that the response header's signature matches the
 * response, date and id bytes signed together.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class HttpApiClient {
    private String baseUrl = null;
    private Signer authenticator = null;
    /**
     * Static, so setVerbose on any instance changes it for all of them.
     */
    private static boolean verbose;
    private static HttpApiClient current = null;
    /**
     * sendRequest compares httpMethod to these with equals, so a match must be exact and
     * case-sensitive.
     */
    protected static String bodyMethod = StringDecoder.decode(new byte[]{});
    protected static String signedQueryMethod = StringDecoder.decode(new byte[]{});
    protected static String alternateBodyMethod = StringDecoder.decode(new byte[]{});
    protected static String bodylessMethod = StringDecoder.decode(new byte[]{});

    public static HttpApiClient create(Signer authenticator, String baseUrl, boolean verbose) {
        HttpApiClient apiClient = new HttpApiClient();
        apiClient.setAuthenticator(authenticator);
        if (baseUrl != null && baseUrl.length() > 0) {
            // Dropping one trailing slash keeps resourcePath from doubling it: "base/" becomes
            // "base" before "/path" is appended.
            if (baseUrl.substring(baseUrl.length() - 1).equals("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }

            apiClient.setBaseUrl(baseUrl);
        }

        apiClient.setVerbose(verbose);
        current = apiClient;
        return apiClient;
    }

    private void setAuthenticator(Signer authenticator) {
        this.authenticator = authenticator;
    }

    private String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    public String sendRequest(String resourcePath, String httpMethod, Map<String, String> queryParams, String postData, Map<String, String> headers) throws ApiException, IOException {
        if (this.getBaseUrl() != null && this.getBaseUrl().length() != 0) {
            StringBuilder urlBuilder = (new StringBuilder(this.getBaseUrl())).append(resourcePath);
            // The first key gets "?" and the rest "&", in the map's iteration order, and values
            // are appended as they are. For example, a=1 then b=2 gives path?a=1&b=2.
            if (queryParams.keySet().size() > 0) {
                int queryNdx = 0;

                for (String param : queryParams.keySet()) {
                    String queryBuilderInner = "&";
                    if (queryNdx == 0) {
                        queryBuilderInner = "?";
                    }

                    urlBuilder.append(queryBuilderInner).append(param).append("=").append(queryParams.get(param));
                    queryNdx++;
                }
            }

            // A new map for each request. In the body branches, applyHeaders clears it and refills
            // it before its entries become headers.
            Map<String, String> signed = new HashMap<String, String>();
            if (httpMethod.equals(signedQueryMethod) && this.authenticator != null) {
                this.authenticator.appendSignature(urlBuilder, signed);
            }

            URL realUrl;

            try {
                realUrl = new URL(urlBuilder.toString());
            } catch (Exception e) {
                // A malformed URL is reported with status 0 and the parser's message.
                throw new ApiException(0, e.getMessage());
            }

            // The date and the random id are joined into one header value, which the response must
            // echo exactly at the check below. The same two strings also feed the signature check.
            String requestID = UUID.randomUUID().toString();
            String requestDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{}))
                    .format(java.util.Calendar.getInstance().getTime());
            String global_date_id = requestDate + "," + requestID;
            HttpsURLConnection conn = null;

            try {
                conn = (HttpsURLConnection) realUrl.openConnection();
                // A zero connect timeout means the connection waits without limit.
                conn.setConnectTimeout(0);
                conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                conn.setRequestProperty(StringDecoder.decode(new byte[]{}), UserAgent.getUserAgent());
                // If httpMethod matches none of the four strings, no method is set and the
                // connection keeps its default, GET.
                if (httpMethod.equals(signedQueryMethod)) {
                    conn.setRequestProperty(StringDecoder.decode(new byte[]{}), global_date_id);
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
                } else if (httpMethod.equals(bodyMethod)) {
                    String requestBody = postData;
                    // The headers must be set before getOutputStream, because that call connects
                    // and request properties can no longer be changed after that.
                    this.applyHeaders(signed, conn, requestBody);
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
                    // Output must be enabled before getOutputStream, or the call throws.
                    conn.setDoOutput(true);
                    OutputStream outputStream = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StringDecoder.decode(new byte[]{})));
                    writer.write(requestBody);
                    writer.flush();
                    writer.close();
                    outputStream.close();
                } else if (httpMethod.equals(alternateBodyMethod)) {
                    String requestBody = postData;
                    this.applyHeaders(signed, conn, requestBody);
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
                    conn.setDoOutput(true);
                    OutputStream outputStream = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StringDecoder.decode(new byte[]{})));
                    writer.write(requestBody);
                    writer.flush();
                    writer.close();
                    outputStream.close();
                } else if (httpMethod.equals(bodylessMethod)) {
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
                }

                // This sends the request. For error statuses HttpURLConnection throws IOException
                // here, which the handler below converts. readLine strips line breaks, so the
                // lines are joined without separators, and the signature check sees this joined
                // text.
                InputStream inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                inputStream.close();
                int responseCode = conn.getResponseCode();
                // This catches non-error codes outside 200, 201 and 202, such as 204, and uses the
                // body as the message.
                if (responseCode != 200 && responseCode != 202 && responseCode != 201) {
                    throw new ApiException(responseCode, stringBuilder.toString());
                }

                String response = stringBuilder.toString();
                // Only the signed-query method verifies the reply, and each of its failures is
                // reported as 401.
                if (httpMethod.equals(signedQueryMethod)) {
                    String responseId = conn.getHeaderField(StringDecoder.decode(new byte[]{}));
                    if (responseId == null || !responseId.equals(global_date_id)) {
                        throw new ApiException(401, StringDecoder.decode(new byte[]{}));
                    }

                    String signed_auth = conn.getHeaderField(StringDecoder.decode(new byte[]{}));
                    if (signed_auth == null) {
                        throw new ApiException(401, StringDecoder.decode(new byte[]{}));
                    }

                    byte[] dataMess = response.getBytes(StringDecoder.decode(new byte[]{}));
                    if (dataMess == null) {
                        throw new ApiException(401, StringDecoder.decode(new byte[]{}));
                    }

                    byte[] dataDate = requestDate.getBytes(StringDecoder.decode(new byte[]{}));
                    byte[] dataRandom = requestID.getBytes(StringDecoder.decode(new byte[]{}));
                    // The buffer holds response, date and id in that order. With a 5-byte
                    // response, a 3-byte date and a 4-byte id, it is 12 bytes long, the date
                    // starts at offset 5 and the id at offset 8.
                    byte[] data = new byte[dataMess.length + dataDate.length + dataRandom.length];
                    System.arraycopy(dataMess, 0, data, 0, dataMess.length);
                    System.arraycopy(dataDate, 0, data, dataMess.length, dataDate.length);
                    System.arraycopy(dataRandom, 0, data, dataMess.length + dataDate.length, dataRandom.length);
                    if (!this.authenticator.sign(data).equals(signed_auth)) {
                        throw new ApiException(401, StringDecoder.decode(new byte[]{}));
                    }
                }

                return response;
            } catch (ApiException e) {
                throw e;
            } catch (IOException e) {
                // When a connection exists, its response code becomes the status. If
                // openConnection itself failed, the original IOException propagates.
                if (conn != null) {
                    int responseCode = conn.getResponseCode();
                    throw new ApiException(responseCode, e.getMessage());
                }

                throw e;
            } catch (Exception e) {
                throw new ApiException(999, e.getMessage());
            }
        } else {
            // A null or empty base URL is reported as 1005, with that value as the only argument
            // and no message.
            String[] errorMessage = new String[]{this.getBaseUrl()};
            throw new ApiException(1005, errorMessage);
        }
    }

    /**
     * Signs the body text into the map, then copies each entry as a request property. Without an
     * authenticator, nothing is added. A null body makes the StringBuilder constructor throw,
     * which sendRequest reports as 999.
     */
    private void applyHeaders(Map<String, String> signed, HttpsURLConnection conn, Object postData) {
        if (this.authenticator != null) {
            signed.clear();
            this.authenticator.appendSignature(new StringBuilder((String) postData), signed);
            for (String key : signed.keySet()) {
                conn.setRequestProperty(key, signed.get(key));
            }
        }

    }

    /**
     * Null becomes an empty string, and any other value is returned unchanged.
     */
    public static String toSafeString(String inStr) {
        if (inStr == null) {
            inStr = "";
        }

        return passThrough(inStr);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static String longToString(Long inLong) {
        return passThrough(inLong.toString());
    }

    private static String passThrough(String inStr) {
        return inStr;
    }

    public void setVerbose(boolean verbose) {
        HttpApiClient.verbose = verbose;
    }
}
