// Stand-in for the IM client SDK's cn.wildfirechat.message.core.MessageContentType: the content type
// numbers of the contents this stand-in carries.
package cn.wildfirechat.message.core;

public interface MessageContentType {
    int ContentType_Unknown = 0;
    int ContentType_Text = 1;
    int ContentType_Voice = 2;
    int ContentType_Image = 3;
    int ContentType_Video = 6;
    int ContentType_Link = 8;
    int ContentType_Composite_Message = 11;
    int ContentType_Articles = 13;
    int ContentType_Call_Start = 400;
}
