package com.oblevex.ui;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
    }
    public static final class attr {
        public static final int centered=0x7f010001;
        public static final int fillColor=0x7f010002;
        public static final int orientation=0x7f010003;
        public static final int radius=0x7f010004;
        public static final int snap=0x7f010005;
        public static final int strokeColor=0x7f010006;
        public static final int strokeWidth=0x7f010007;
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0c0000;
        public static final int default_circle_indicator_snap=0x7f0c0001;
    }
    public static final class color {
        public static final int body_background=0x7f08002e;
        public static final int channel_setting_header_title=0x7f08001d;
        public static final int channel_setting_title=0x7f08001c;
        public static final int channel_title=0x7f080013;
        public static final int channel_title_background_deselected=0x7f080012;
        public static final int channel_title_background_selected=0x7f080011;
        public static final int channel_title_deselected=0x7f080014;
        public static final int dialog_button_background=0x7f080029;
        public static final int dialog_listview_separtor=0x7f08002a;
        public static final int dialog_title=0x7f080028;
        public static final int dialog_title_background=0x7f080027;
        public static final int listview_separtor=0x7f08002b;
        public static final int option=0x7f08002f;
        public static final int vertical_seperator=0x7f08002d;
        public static final int white=0x7f08002c;
        public static final int article_photo_number=0x7f080022;
        public static final int article_photos_bar_background=0x7f080021;
        public static final int article_date=0x7f080020;
        public static final int channel_toggle_button=0x7f08001b;
        public static final int default_circle_indicator_stroke_color=0x7f080010;
        public static final int default_circle_indicator_fill_color=0x7f08000f;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f08000e;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f08000d;
        public static final int vpi__bright_foreground_holo_light=0x7f08000a;
        public static final int vpi__bright_foreground_holo_dark=0x7f080009;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f08000c;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f08000b;
        public static final int vpi__background_holo_light=0x7f080008;
        public static final int vpi__background_holo_dark=0x7f080007;
        public static final int dialog_item_title=0x7f080006;
        public static final int dialog_item_background=0x7f080004;
        public static final int date_slider_title=0x7f080005;
        public static final int scroll_bar=0x7f080000;
        public static final int articletitle=0x7f08001f;
        public static final int background=0x7f08001a;
        public static final int articlenumber=0x7f08001e;
        public static final int light=0x7f080019;
        public static final int dark=0x7f080018;
        public static final int buttonColor=0x7f080003;
        public static final int message=0x7f080002;
        public static final int border=0x7f080001;
        public static final int activity_title=0x7f080023;
        public static final int concept_title=0x7f080026;
        public static final int date=0x7f080017;
        public static final int item_title=0x7f080015;
        public static final int page_date=0x7f080025;
        public static final int page_title=0x7f080024;
        public static final int tag=0x7f080016;
    }
    public static final class dimen {
        public static final int default_circle_indicator_stroke_width=0x7f090002;
        public static final int default_circle_indicator_radius=0x7f090001;
        public static final int channel_title=0x7f090003;
        public static final int channel_setting_header_title=0x7f090005;
        public static final int channel_setting_title=0x7f090004;
        public static final int dialog_title=0x7f090006;
        public static final int dialog_item_title=0x7f090000;
        public static final int activityTitle=0x7f090017;
        public static final int article_photo_number=0x7f090018;
        public static final int concept_title=0x7f09000f;
        public static final int detailed_item_author=0x7f09000c;
        public static final int detailed_item_body=0x7f09000e;
        public static final int detailed_item_number=0x7f09000a;
        public static final int detailed_item_published_date=0x7f09000d;
        public static final int detailed_item_title=0x7f09000b;
        public static final int edit_button=0x7f090015;
        public static final int information_item_view=0x7f090010;
        public static final int item_date=0x7f090008;
        public static final int item_tag=0x7f090009;
        public static final int item_title=0x7f090007;
        public static final int option=0x7f090016;
        public static final int page_date=0x7f090013;
        public static final int page_title=0x7f090014;
        public static final int publication_title=0x7f090012;
        public static final int version_name=0x7f090011;
    }
    public static final class drawable {
        public static final int header_background=0x7f02000e;
        public static final int popup=0x7f020025;
        public static final int pdf=0x7f020024;
        public static final int top_container=0x7f02003c;
        public static final int page_bottom_container=0x7f020021;
        public static final int scrollbar_shape=0x7f02002c;
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int article_links_background=0x7f020004;
        public static final int article_top_container=0x7f020005;
        public static final int biga_icon=0x7f020006;
        public static final int comment_icon=0x7f020007;
        public static final int facebook_icon=0x7f020008;
        public static final int favorite_icon=0x7f020009;
        public static final int favorite_icon_highlighted=0x7f02000a;
        public static final int favorites_delete_icon=0x7f02000b;
        public static final int favorites_edit_button=0x7f02000c;
        public static final int header=0x7f02000d;
        public static final int horizontal_seperator=0x7f02000f;
        public static final int informations_aboutus_icon=0x7f020010;
        public static final int informations_contactus_icon=0x7f020011;
        public static final int informations_page_icon=0x7f020012;
        public static final int launch_icon=0x7f020013;
        public static final int leftarrow=0x7f020014;
        public static final int littlea_icon=0x7f020015;
        public static final int menu_channels_icon=0x7f020016;
        public static final int menu_channels_icon_on=0x7f020017;
        public static final int menu_favorites_icon=0x7f020018;
        public static final int menu_icon=0x7f020019;
        public static final int menu_info_icon=0x7f02001a;
        public static final int menu_page_icon=0x7f02001b;
        public static final int menu_search_icon=0x7f02001c;
        public static final int menu_settings_icon=0x7f02001d;
        public static final int menu_video_icon=0x7f02001e;
        public static final int move=0x7f02001f;
        public static final int next=0x7f020020;
        public static final int page_next=0x7f020022;
        public static final int page_prev=0x7f020023;
        public static final int prev=0x7f020026;
        public static final int prev_prev=0x7f020027;
        public static final int pulltorefresh_arrow=0x7f020028;
        public static final int rightarrow=0x7f020029;
        public static final int rounded_channel_title=0x7f02002a;
        public static final int rounded_loader=0x7f02002b;
        public static final int settings_channels=0x7f02002d;
        public static final int settings_clearfacebook=0x7f02002e;
        public static final int settings_cleartwitter=0x7f02002f;
        public static final int settings_language=0x7f020030;
        public static final int settings_notification=0x7f020031;
        public static final int settings_restore=0x7f020032;
        public static final int shape=0x7f020033;
        public static final int share_icon=0x7f020034;
        public static final int sharing_email_icon=0x7f020035;
        public static final int sharing_facebook_icon=0x7f020036;
        public static final int sharing_twitter_icon=0x7f020037;
        public static final int slider_nosnap=0x7f020038;
        public static final int slider_snap=0x7f020039;
        public static final int splash_screen=0x7f02003a;
        public static final int tag_icon=0x7f02003b;
        public static final int twitter_icon=0x7f02003d;
        public static final int videos_play_icon=0x7f02003e;
    }
    public static final class id {
        public static final int pull_to_refresh_image1=0x7f0b0061;
        public static final int pull_to_refresh_image2=0x7f0b0062;
        public static final int pull_to_refresh_header=0x7f0b0060;
        public static final int pull_to_refresh_updated_at=0x7f0b0064;
        public static final int pull_to_refresh_text=0x7f0b0063;
        public static final int Videos=0x7f0b004b;
        public static final int visible=0x7f0b000e;
        public static final int notification=0x7f0b0071;
        public static final int publications=0x7f0b004e;
        public static final int search=0x7f0b004d;
        public static final int Favorites=0x7f0b004c;
        public static final int radiobox_title=0x7f0b0066;
        public static final int image_pager=0x7f0b0055;
        public static final int edit_button=0x7f0b003b;
        public static final int concept_title=0x7f0b0014;
        public static final int restore_option=0x7f0b0070;
        public static final int tv_title=0x7f0b0003;
        public static final int publication_title=0x7f0b005f;
        public static final int item_title=0x7f0b0038;
        public static final int page_date=0x7f0b0054;
        public static final int clear_facebook_option=0x7f0b006d;
        public static final int vertical=0x7f0b0001;
        public static final int clear_twitter_option=0x7f0b006c;
        public static final int checkbox=0x7f0b0011;
        public static final int holder=0x7f0b004a;
        public static final int horizontal=0x7f0b0000;
        public static final int item_date=0x7f0b0046;
        public static final int title_holder=0x7f0b0069;
        public static final int listview=0x7f0b0048;
        public static final int loader=0x7f0b0049;
        public static final int publication_img=0x7f0b005e;
        public static final int progressBar=0x7f0b0075;
        public static final int scroller=0x7f0b005a;
        public static final int pdf_title=0x7f0b0067;
        public static final int page_title=0x7f0b0053;
        public static final int pdf_download_progress=0x7f0b0068;
        public static final int settings_title=0x7f0b006a;
        public static final int favorites_separator=0x7f0b0030;
        public static final int favorites_listview=0x7f0b003d;
        public static final int logo=0x7f0b0072;
        public static final int favorites_title=0x7f0b003c;
        public static final int item_view=0x7f0b003a;
        public static final int favorites_button=0x7f0b002f;
        public static final int language_option=0x7f0b006e;
        public static final int image_bar_holder=0x7f0b0056;
        public static final int channel_caching=0x7f0b0007;
        public static final int information=0x7f0b0041;
        public static final int channel_setting_name=0x7f0b0005;
        public static final int information_layout=0x7f0b003e;
        public static final int aboutus=0x7f0b0042;
        public static final int thumbnail=0x7f0b0073;
        public static final int channel_option=0x7f0b006f;
        public static final int contactus=0x7f0b0043;
        public static final int information_item_title=0x7f0b003f;
        public static final int dateSliderCancelButton=0x7f0b0023;
        public static final int information_item_view=0x7f0b0040;
        public static final int channel_visible=0x7f0b0006;
        public static final int dialogTitle=0x7f0b0017;
        public static final int termsofuse=0x7f0b0044;
        public static final int grid_message_content=0x7f0b0018;
        public static final int channel_list_holder=0x7f0b0010;
        public static final int video_icon=0x7f0b0074;
        public static final int custom_gridview=0x7f0b0019;
        public static final int offline=0x7f0b000f;
        public static final int horizontal_listview=0x7f0b0009;
        public static final int list_message_content=0x7f0b001a;
        public static final int custom_listview=0x7f0b001b;
        public static final int channels_option=0x7f0b000c;
        public static final int sharing_button=0x7f0b0025;
        public static final int channels_holder=0x7f0b0008;
        public static final int pager_message_content=0x7f0b001c;
        public static final int comment_button=0x7f0b0034;
        public static final int custom_pager=0x7f0b001d;
        public static final int custom_pulltorefresh_listview=0x7f0b001e;
        public static final int detailed_item_number=0x7f0b0024;
        public static final int dateSliderMainLayout=0x7f0b0020;
        public static final int dateSliderOkButton=0x7f0b0022;
        public static final int detailed_item_title=0x7f0b0027;
        public static final int sharing_separator=0x7f0b002e;
        public static final int dateSliderTitleText=0x7f0b001f;
        public static final int dateSliderButLayout=0x7f0b0021;
        public static final int delete_icn=0x7f0b0039;
        public static final int detailed_item_author=0x7f0b0028;
        public static final int detailed_item_conceptview=0x7f0b002d;
        public static final int detailed_item_body=0x7f0b002c;
        public static final int detailed_item_image_pager=0x7f0b002b;
        public static final int decrease_size_button=0x7f0b0031;
        public static final int detailed_item_image=0x7f0b002a;
        public static final int detailed_item_pager=0x7f0b0036;
        public static final int increase_size_separator=0x7f0b0033;
        public static final int detailed_Item_footer=0x7f0b0037;
        public static final int detailed_Item_toolbar=0x7f0b0035;
        public static final int detailed_item_published_date=0x7f0b0029;
        public static final int item_tags=0x7f0b0047;
        public static final int increase_size_button=0x7f0b0032;
        public static final int tracks=0x7f0b005b;
        public static final int page_prev=0x7f0b0052;
        public static final int channel_name=0x7f0b000d;
        public static final int page_next=0x7f0b0051;
        public static final int custom_coverFlow=0x7f0b0016;
        public static final int coverFlow_message_content=0x7f0b0015;
        public static final int arrow_up=0x7f0b005c;
        public static final int arrow_down=0x7f0b005d;
        public static final int checkbox_title=0x7f0b0012;
        public static final int comment_webview=0x7f0b0013;
        public static final int banner_webview=0x7f0b000b;
        public static final int channelItems_listview=0x7f0b000a;
        public static final int item_thumbnail=0x7f0b0045;
        public static final int iv_icon=0x7f0b0002;
        public static final int page_image=0x7f0b0050;
        public static final int photo_next=0x7f0b0057;
        public static final int photo_number=0x7f0b0059;
        public static final int photo_prev=0x7f0b0058;
        public static final int radiobutton=0x7f0b0065;
        public static final int scrollView_layout=0x7f0b0026;
        public static final int settings=0x7f0b004f;
        public static final int title=0x7f0b0004;
        public static final int version_name=0x7f0b006b;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0d0000;
    }
    public static final class layout {
        public static final int dialog_item_view=0x7f030014;
        public static final int information_item_layout=0x7f030018;
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int channel_layout=0x7f030002;
        public static final int channel_setting_layout=0x7f030003;
        public static final int channels_layout=0x7f030004;
        public static final int channels_setting_layout=0x7f030005;
        public static final int checkbox_layout=0x7f030006;
        public static final int comment_layout=0x7f030007;
        public static final int concept_view=0x7f030008;
        public static final int custom_coverflow_layout=0x7f030009;
        public static final int custom_dialogtitle_layout=0x7f03000a;
        public static final int custom_gridview_layout=0x7f03000b;
        public static final int custom_listview_layout=0x7f03000c;
        public static final int custom_pager_layout=0x7f03000d;
        public static final int custom_pulltorefresh_listview_layout=0x7f03000e;
        public static final int dateslider=0x7f03000f;
        public static final int detailed_item_footer=0x7f030010;
        public static final int detailed_item_layout=0x7f030011;
        public static final int detailed_item_toolbar=0x7f030012;
        public static final int detailed_items_layout=0x7f030013;
        public static final int favorite_item_layout=0x7f030015;
        public static final int favorites_layout=0x7f030016;
        public static final int horiz_separator=0x7f030017;
        public static final int information_layout=0x7f030019;
        public static final int item_layout=0x7f03001a;
        public static final int listview_layout=0x7f03001b;
        public static final int loader_layout=0x7f03001c;
        public static final int main_layout=0x7f03001d;
        public static final int menu=0x7f03001e;
        public static final int page_layout=0x7f03001f;
        public static final int photo_pager_view=0x7f030020;
        public static final int popup_horizontal=0x7f030021;
        public static final int popup_vertical=0x7f030022;
        public static final int publication_layout=0x7f030023;
        public static final int pull_to_refresh_header=0x7f030024;
        public static final int radiobutton_layout=0x7f030025;
        public static final int related_pdf_view=0x7f030026;
        public static final int scroller=0x7f030027;
        public static final int setting_layout=0x7f030028;
        public static final int splash_layout=0x7f030029;
        public static final int thumbnail_layout=0x7f03002a;
    }
    public static final class raw {
        public static final int banner_landscape=0x7f060000;
        public static final int banner_portrait=0x7f060001;
        public static final int comment=0x7f060002;
    }
    public static final class string {
        public static final int exit=0x7f07003f;
        public static final int fr=0x7f070020;
        public static final int app_name=0x7f07000c;
        public static final int pages=0x7f07000e;
        public static final int ar=0x7f07001e;
        public static final int videos=0x7f070013;
        public static final int en=0x7f07001f;
        public static final int DownloadingEdition=0x7f070047;
        public static final int aboutus=0x7f070015;
        public static final int addedToFavorites=0x7f070032;
        public static final int authorize=0x7f070008;
        public static final int cancel=0x7f07000b;
        public static final int channels=0x7f070017;
        public static final int channels_option=0x7f070025;
        public static final int clearFacebookAccount=0x7f070033;
        public static final int clearTwitterAccount=0x7f070034;
        public static final int contactus=0x7f070014;
        public static final int done=0x7f07003b;
        public static final int downloadingPdf=0x7f070046;
        public static final int edit=0x7f07003a;
        public static final int email=0x7f07002e;
        public static final int emailMessage=0x7f07002f;
        public static final int enterMessage=0x7f070004;
        public static final int enterTweet=0x7f070007;
        public static final int facebook=0x7f07002c;
        public static final int facebookAccountCleared=0x7f070035;
        public static final int favorites=0x7f070012;
        public static final int information=0x7f070011;
        public static final int invalidFavoritesItem=0x7f070031;
        public static final int itemsFound=0x7f070029;
        public static final int language_ar=0x7f07001b;
        public static final int language_en=0x7f07001c;
        public static final int language_fr=0x7f07001d;
        public static final int language_option=0x7f07001a;
        public static final int language_saved=0x7f070023;
        public static final int noConcept=0x7f070039;
        public static final int noContent=0x7f070037;
        public static final int noInternet=0x7f070024;
        public static final int noVideo=0x7f070038;
        public static final int notification=0x7f07003c;
        public static final int notificationTitle=0x7f07003d;
        public static final int off=0x7f070043;
        public static final int off_line_browsing=0x7f070019;
        public static final int ok=0x7f070002;
        public static final int on=0x7f070042;
        public static final int page=0x7f07000f;
        public static final int pdfErrorMessgae=0x7f070045;
        public static final int postedToFacebook=0x7f070005;
        public static final int postedToFacebookFailed=0x7f070006;
        public static final int postedToTwitter=0x7f070009;
        public static final int postedToTwitterFaied=0x7f07000a;
        public static final int publications=0x7f07000d;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int restore=0x7f070040;
        public static final int restoreMessage=0x7f070041;
        public static final int retry=0x7f070021;
        public static final int search=0x7f070026;
        public static final int search_results=0x7f070027;
        public static final int search_resultsFor=0x7f070028;
        public static final int sendEmail=0x7f070030;
        public static final int set=0x7f070003;
        public static final int settings=0x7f070010;
        public static final int sharing=0x7f07002b;
        public static final int tags=0x7f07002a;
        public static final int termsofuse=0x7f070016;
        public static final int textsize_saved=0x7f070022;
        public static final int twitter=0x7f07002d;
        public static final int twitterAccountCleared=0x7f070036;
        public static final int version=0x7f070044;
        public static final int visibility=0x7f070018;
        public static final int yes=0x7f07003e;
    }
    public static final class styleable {
        /** Attributes that can be used with a CirclePageIndicator.
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_orientation
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator={
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_centered=0;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_fillColor=1;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_orientation=2;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_radius=3;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_snap=4;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeColor=5;
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeWidth=6;
        /** Attributes that can be used with a ViewPagerIndicator.
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.oblevex.ui.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
      }
    public static final class style {
        public static final int Widget_CirclePageIndicator=0x7f0a0010;
        public static final int body_background=0x7f0a0035;
        public static final int Animations_PopDownMenu_Center=0x7f0a0006;
        public static final int Widget=0x7f0a000f;
        public static final int Animations_PopDownMenu_Left=0x7f0a0007;
        public static final int Animations_PopUpMenu_Right=0x7f0a000d;
        public static final int Animations_PopUpMenu=0x7f0a000a;
        public static final int Animations_PopDownMenu_Right=0x7f0a0008;
        public static final int Animations_PopDownMenu=0x7f0a0005;
        public static final int Animations_PopUpMenu_Center=0x7f0a000b;
        public static final int Animations=0x7f0a0004;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a000e;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0009;
        public static final int Animations_PopUpMenu_Left=0x7f0a000c;
        public static final int activityTitle=0x7f0a0013;
        public static final int channelToggleButton=0x7f0a0016;
        public static final int channel_setting=0x7f0a0015;
        public static final int channel_title=0x7f0a0019;
        public static final int channels_background=0x7f0a0018;
        public static final int concept=0x7f0a002b;
        public static final int customHeader=0x7f0a0012;
        public static final int customHeaderBackground=0x7f0a0011;
        public static final int delete_icon=0x7f0a0020;
        public static final int detailed_body_background=0x7f0a0037;
        public static final int dialog_item_arrow=0x7f0a0000;
        public static final int edit_favorites_button=0x7f0a001f;
        public static final int edition_body_background=0x7f0a0038;
        public static final int header_background=0x7f0a001d;
        public static final int horizontalSeperator=0x7f0a0014;
        public static final int information_body_background=0x7f0a0036;
        public static final int item=0x7f0a001c;
        public static final int left_arrow=0x7f0a001b;
        public static final int menu_favorites_icon=0x7f0a002f;
        public static final int menu_info_icon=0x7f0a0032;
        public static final int menu_pages_icon=0x7f0a0031;
        public static final int menu_search_icon=0x7f0a0030;
        public static final int menu_settings_icon=0x7f0a0033;
        public static final int menu_video_icon=0x7f0a002e;
        public static final int move=0x7f0a0034;
        public static final int option=0x7f0a0001;
        public static final int page_footer=0x7f0a0021;
        public static final int page_next=0x7f0a0022;
        public static final int page_prev=0x7f0a0023;
        public static final int photo_next=0x7f0a002c;
        public static final int photo_prev=0x7f0a002d;
        public static final int publication=0x7f0a003a;
        public static final int right_arrow=0x7f0a001a;
        public static final int setting_body_background=0x7f0a0039;
        public static final int splash=0x7f0a0017;
        public static final int thumbnail_progress=0x7f0a0002;
        public static final int thumbnail_video_icon=0x7f0a0003;
        public static final int toolbar_background=0x7f0a001e;
        public static final int toolbar_icon=0x7f0a0024;
        public static final int toolbar_icon_comment_icon=0x7f0a0026;
        public static final int toolbar_icon_decrease_size_icon=0x7f0a0029;
        public static final int toolbar_icon_favorites_icon=0x7f0a0027;
        public static final int toolbar_icon_increase_size_icon=0x7f0a0028;
        public static final int toolbar_icon_share_icon=0x7f0a0025;
        public static final int vertical_separator=0x7f0a002a;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
    }
}
