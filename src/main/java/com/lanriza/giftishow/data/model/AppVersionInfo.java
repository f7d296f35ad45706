/*
 * Holds nine optional strings read from a Gson JsonObject and serves them as a read-only value.
 * The constructor is the only writer, and each getter returns its field unchanged. All values come
 * from one nested object found under a single key of the input; the outer object's other members
 * are ignored. Any field whose key is absent stays null, so callers must handle null from every
 * getter.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.google.gson.JsonObject;

public class AppVersionInfo {
  private String title;
  private String subtitle;
  private String description;
  private String imageUrl;
  private String linkUrl;
  private String version;
  private String footer;
  private String bannerUrl;
  private String helpUrl;

  public AppVersionInfo(JsonObject data) {
    // If the nested key is missing, the constructor returns with every field still null rather
    // than failing.
    if(data.has(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9"))) {
      // getAsJsonObject throws IllegalStateException if the member under that key is not a JSON
      // object, for example an array or a plain string.
      JsonObject item=data
            .get(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9"))
            .getAsJsonObject();
      // Each block checks has before get, so a missing key leaves its field null. A key present
      // with JSON null still passes has, and then getAsString throws
      // UnsupportedOperationException.
      if (item.has(Native.a("00006bc14597c7d5923755bf499af7b8995efe85"))) {
          this.title = item.get(Native.a("00006bc14597c7d5923755bf499af7b8995efe85"))
              .getAsString();
      }

      if (item.has(Native.a("000061dc208d4cb3ccf524a086cac659476545ea"))) {
          this.version = item.get(Native.a("000061dc208d4cb3ccf524a086cac659476545ea"))
              .getAsString();
      }

      if (item.has(Native.a("000076692fcd9ea05125b1857eafa175b6480956"))) {
          this.subtitle = item.get(Native.a("000076692fcd9ea05125b1857eafa175b6480956"))
              .getAsString();
      }

      if (item.has(Native.a("0000766a010778053941080a85cf5b6dc6d5ea59"))) {
          this.description = item.get(Native.a("0000766a010778053941080a85cf5b6dc6d5ea59"))
              .getAsString();
      }

      if (item.has(Native.a("0000766b3e14a4339045385054f9d445b61510fa"))) {
          this.imageUrl = item.get(Native.a("0000766b3e14a4339045385054f9d445b61510fa"))
              .getAsString();
      }

      if (item.has(Native.a("0000766c735e0aa43c0af8aacfd078c813f46482"))) {
          this.linkUrl = item.get(Native.a("0000766c735e0aa43c0af8aacfd078c813f46482"))
              .getAsString();
      }

      if (item.has(Native.a("0000766de5b45903f02e90a6be366000466fcdb8"))) {
          this.footer = item.get(Native.a("0000766de5b45903f02e90a6be366000466fcdb8"))
              .getAsString();
      }

      if (item.has(Native.a("0000766e3f9bc0885b26de1b2eb0cf5f42827eb5"))) {
          this.bannerUrl = item.get(Native.a("0000766e3f9bc0885b26de1b2eb0cf5f42827eb5"))
              .getAsString();
      }

      if (item.has(Native.a("000074193b1644e0065454ed821ac76e710202ed"))) {
          this.helpUrl = item.get(Native.a("000074193b1644e0065454ed821ac76e710202ed"))
              .getAsString();
      }
    }
  }

  /**
   * The getters have no fallback and return null for any value the constructor did not find.
   */
  public String getBannerUrl() {
    return bannerUrl;
  }

  public String getHelpUrl() {
    return helpUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public String getFooter() { return footer; }

  public String getVersion() { return version; }
}
