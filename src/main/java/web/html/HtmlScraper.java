package web.html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class HtmlScraper {

    /**
     * API 24 added the flags overload; FROM_HTML_MODE_LEGACY keeps the same block spacing as the
     * one-argument call used on older releases.
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public final String fetchPage(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        URLConnection con = url.openConnection();
        con.setRequestProperty(AdUtils.CHARSET_HEADER, AdUtils.CHARSET);
        con.addRequestProperty(AdUtils.HEADER_NAME, AdUtils.HEADER_VALUE);
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), AdUtils.CHARSET));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops line terminators, so the lines end up joined into one string with nothing
        // between them.
        try {
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            in.close();
        }
        return sb.toString();
    }

    /**
     * Returns "1" if encoding fails, "" if the page holds no result and the exception text if
     * fetching or parsing fails, so no exception ever reaches the caller.
     */
    public String lookupPair(String query, String source, String dest) {
        String ret = "1";
        try {
            String txtLen = URLEncoder.encode(source, AdUtils.CHARSET);
            String fromLang = URLEncoder.encode(dest, AdUtils.CHARSET);
            String toLang = URLEncoder.encode(query, AdUtils.CHARSET);
            try {
                // The encoded values fill the format in the order fromLang, txtLen, toLang.
                String html = fetchPage(String.format(AdUtils.LOOKUP_URL_FORMAT, fromLang, txtLen, toLang));
                // A page without both markers holds no result: the empty answer makes callers
                // say "Try again".
                if (!html.contains(AdUtils.FIRST_MARKER) || !html.contains(AdUtils.SECOND_MARKER)) return "";
                // Joins the text following each of the two markers, up to the next tag, with "+"
                int start = html.indexOf(AdUtils.FIRST_MARKER) + AdUtils.FIRST_MARKER.length();
                String token = html.substring(start);
                String secondToken = token.split("<")[0] + "+";
                int start2 = html.indexOf(AdUtils.SECOND_MARKER) + AdUtils.SECOND_MARKER.length();
                String token2 = html.substring(start2);
                String thirdToken = token2.split("<")[0];
                ret = secondToken + thirdToken;
            } catch (Exception e) {
                e.printStackTrace();
                ret = e.toString();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return ret;
    }
}
