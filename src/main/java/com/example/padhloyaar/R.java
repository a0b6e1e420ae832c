package com.example.padhloyaar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int blue = 0x7f050022;

    public static int dark_gray = 0x7f050040;

    public static int white = 0x7f050317;
  }

  public static final class drawable {
    private drawable() {}

    public static int book = 0x7f07007a;

    public static int delete = 0x7f070096;

    public static int gradient_bg = 0x7f07009e;

    public static int ic_launcher_background = 0x7f0700a9;

    public static int ic_launcher_foreground = 0x7f0700aa;

    public static int image1 = 0x7f0700b3;

    public static int loginback = 0x7f0700b5;

    public static int malbhqfulzim70fi0y4 = 0x7f0700c1;

    public static int rounded_card = 0x7f0700ff;

    public static int study = 0x7f070100;

    public static int testfile = 0x7f070102;
  }

  public static final class id {
    private id() {}

    public static int ConfirmPassword = 0x7f080004;

    public static int Password = 0x7f080008;

    public static int btnNext = 0x7f08006e;

    public static int btnPrev = 0x7f08006f;

    public static int button = 0x7f080070;

    public static int button2 = 0x7f080071;

    public static int button3 = 0x7f080072;

    public static int button4 = 0x7f080073;

    public static int button5 = 0x7f080074;

    public static int buttonSelectFile = 0x7f080076;

    public static int buttonSubmit = 0x7f080077;

    public static int confirmPasswordLayout = 0x7f08008f;

    public static int crossIcon = 0x7f08009b;

    public static int dropdownEditTextBoard = 0x7f0800bd;

    public static int dropdownEditTextBoardAdmin = 0x7f0800be;

    public static int dropdownEditTextClass = 0x7f0800bf;

    public static int dropdownEditTextClassAdmin = 0x7f0800c0;

    public static int dropdownEditTextStream = 0x7f0800c1;

    public static int dropdownEditTextStreamAdmin = 0x7f0800c2;

    public static int dropdownEditTextSubjects = 0x7f0800c3;

    public static int dropdownEditTextSubjectsAdmin = 0x7f0800c4;

    public static int dropdownLayoutBoard = 0x7f0800c5;

    public static int dropdownLayoutBoardAdmin = 0x7f0800c6;

    public static int dropdownLayoutClass = 0x7f0800c7;

    public static int dropdownLayoutClassAdmin = 0x7f0800c8;

    public static int dropdownLayoutStream = 0x7f0800c9;

    public static int dropdownLayoutStreamAdmin = 0x7f0800ca;

    public static int dropdownLayoutSubjects = 0x7f0800cb;

    public static int dropdownLayoutSubjectsAdmin = 0x7f0800cc;

    public static int editTextOtp = 0x7f0800d3;

    public static int editTextText = 0x7f0800d4;

    public static int editTextText2 = 0x7f0800d5;

    public static int editTextText3 = 0x7f0800d6;

    public static int editTextText4 = 0x7f0800d7;

    public static int editTextText5 = 0x7f0800d8;

    public static int editTextText6 = 0x7f0800d9;

    public static int editTextText7 = 0x7f0800da;

    public static int editTextTextPassword = 0x7f0800db;

    public static int imageViewLogin = 0x7f080111;

    public static int imageViewStudy = 0x7f080112;

    public static int main = 0x7f080129;

    public static int passwordLayout = 0x7f080191;

    public static int pdfContainer = 0x7f080195;

    public static int pdfDescription = 0x7f080196;

    public static int pdfImageView = 0x7f080197;

    public static int pdfName = 0x7f080198;

    public static int pdfTable = 0x7f080199;

    public static int recyclerView = 0x7f0801a5;

    public static int recyclerViewStudents = 0x7f0801a6;

    public static int textView = 0x7f080201;

    public static int textView10 = 0x7f080202;

    public static int textView11 = 0x7f080203;

    public static int textView2 = 0x7f080204;

    public static int textView3 = 0x7f080205;

    public static int textView4 = 0x7f080206;

    public static int textView5 = 0x7f080207;

    public static int textView6 = 0x7f080208;

    public static int textView7 = 0x7f080209;

    public static int textView8 = 0x7f08020a;

    public static int textView9 = 0x7f08020b;

    public static int textViewBoard = 0x7f08020c;

    public static int textViewClass = 0x7f08020d;

    public static int textViewEmail = 0x7f08020e;

    public static int textViewMobileNo = 0x7f08020f;

    public static int textViewName = 0x7f080210;

    public static int textViewRollNo = 0x7f080211;

    public static int textViewRollNumber = 0x7f080212;

    public static int textViewSchool = 0x7f080213;

    public static int textViewSelectedFile = 0x7f080214;

    public static int textViewStream = 0x7f080215;

    public static int textViewSubjects = 0x7f080216;

    public static int title = 0x7f080221;

    public static int webView = 0x7f080242;
  }

  public static final class layout {
    private layout() {}

    public static int activity_dashboard = 0x7f0b001c;

    public static int activity_home = 0x7f0b001d;

    public static int activity_loader = 0x7f0b001e;

    public static int activity_main = 0x7f0b001f;

    public static int activity_otp = 0x7f0b0020;

    public static int activity_pdf_viewer = 0x7f0b0021;

    public static int activity_signup = 0x7f0b0022;

    public static int activity_student_detail = 0x7f0b0023;

    public static int activity_student_list = 0x7f0b0024;

    public static int activity_uploaded = 0x7f0b0025;

    public static int item_student = 0x7f0b003a;

    public static int pdf_item = 0x7f0b0074;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;
  }

  public static final class raw {
    private raw() {}

    public static int sample = 0x7f0f0001;

    public static int test = 0x7f0f0002;

    public static int testfile = 0x7f0f0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f10001c;

    public static int gcm_defaultSenderId = 0x7f10004a;

    public static int google_api_key = 0x7f10004b;

    public static int google_app_id = 0x7f10004c;

    public static int google_crash_reporting_api_key = 0x7f10004d;

    public static int google_storage_bucket = 0x7f10004e;

    public static int project_id = 0x7f1000bb;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_PadhLoYaar = 0x7f110078;

    public static int CustomDropdownStyle = 0x7f110123;

    public static int CustomTextResponsive = 0x7f110124;

    public static int GlobalButton = 0x7f110125;

    public static int InputField = 0x7f110126;

    public static int LabelText = 0x7f110127;

    public static int Theme_PadhLoYaar = 0x7f11027a;

    public static int ValueText = 0x7f1102ed;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int pdf_item = 0x7f130003;
  }
}
