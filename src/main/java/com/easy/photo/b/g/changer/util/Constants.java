/*
 * Shared request codes, the temporary image folder and name that EraseActivity joins as
 * tempbackground/tempimg.png, and the offer API endpoints used by OfferActivity.
 */
package com.easy.photo.b.g.changer.util;

public class Constants {

	public static int GALLERY_CODE = 101, CAMERA_CODE = 102;
	public static String TEMP_DIR = "tempbackground", TEMP_IMG = "tempimg";
	public static int EXIT_CODE = 103;

	public static String app_web_url = "https://offers.example/cdg/appmanager/new_api.php?api_key=YOUR_API_KEY&key=applist&id=YOUR_APP_ID";

	public static String app_web_image_url = "https://offers.example/cdg/appmanager/uploads/";
}
