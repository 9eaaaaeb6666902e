/*
 * Builds an int-to-string table once, when the class loads, by Base64-decoding the constant and
 * reading it as UTF-8 lines of "key=value"; getString then looks keys up in that table.
 */
package com.android.tcyw.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.StringReader;

public class StringParser {

    private static SparseArray<String> stringMap = new SparseArray<String>();

    private static String stringEncodeBase64 = "MT11c2VybXNnDQoyPWRldmljZWlkDQozPXNlc3Npb25pZA0KND1ndXNlcg0KNT1ncHdkDQo2PXVzZXINCjc9cHdkDQo4PWluZGV4DQo5PWdhbWVpZA0KMTA9cGtnaWQNCjExPWNoYW5uZWxpZA0KMTI9bW9kZQ0KMTM9c2lnbmtleQ0KMTQ9ZGF0YXMNCjE1PXVzZXJzDQoxNj11c2VybmFtZQ0KMTc9cGFzc3dvcmQNCjE4PWNyZWF0ZSB0YWJsZSANCjE5PSAoIF9pZCBJTlRFR0VSIHByaW1hcnkga2V5LA0KMjA9IFRFWFQgLA0KMjE9IFRFWFQpOw0KMjI9RFJPUCBUQUJMRSBJRiBFWElTVFMgDQoyMz3Wp7i2veG5+w0KMjQ9s8jX03Nka8jV1r46DQoyNT3Wp7i2yqew3A0KMjY9zfjC58GsvdOzrMqxDQoyNz3H67zssum1scewzfjC5y4uLg0KMjg9tcfCvLPJuaYNCjI5PdXLusXS0bTm1NoNCjMwPcT6yuTI67XE1cu6xbvyw9zC67TtzvMNCjMxPbP1yry7r8r9vt3W0C4uLg0K";

    static {

        byte[] data;

        try {

            data = Base64.decode(stringEncodeBase64, 2);

            StringReader sr = null;

            sr = new StringReader(new String(data, "utf-8"));

            BufferedReader br = new BufferedReader(sr);

            String line = null;

            // Unlike ResManager.parseString, empty lines are skipped rather than ending the loop;
            // only the end of the data stops it.
            while ((line = br.readLine()) != null) {

                if (!TextUtils.isEmpty(line) && line.contains("=")) {

                    int start = line.indexOf("=");

                    // A line whose text before the first "=" is not an integer is silently
                    // skipped; any failure in decoding leaves the map as filled so far.
                    try {

                        Integer key = Integer.valueOf(line.substring(0, start));

                        stringMap.put(key, line.substring(start + 1, line.length()));

                    } catch (Exception e) {

                    }

                }

            }

            sr.close();

        } catch (Exception e) {


        }

    }

    /**
     * Returns null for a key absent from the table.
     */
    public static String getString(int key) {

        return stringMap.get(key);

    }

}
