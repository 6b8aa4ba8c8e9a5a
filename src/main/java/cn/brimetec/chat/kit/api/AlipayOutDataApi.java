/*
 * Request to the cash_by_zfb endpoint: setData copies mobile, id number, Alipay account, real name
 * and total from an AlipayOutEntity into private fields, then returns this so the call can be
 * chained.
 */
package cn.brimetec.chat.kit.api;

import cn.brimetec.chat.kit.entity.AlipayOutEntity;

import com.hjq.http.config.IRequestApi;

public class AlipayOutDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/sportlive/user/cash_by_zfb";
    }
    private String mobile;

    private String id_num;

    private String alipay_account;

    private String real_name;

    private String total;


    /**
     * Only the current values are stored, so later setter calls on the entity do not reach this
     * request.
     */
    public AlipayOutDataApi setData(AlipayOutEntity alipayOutEntity){
        this.mobile = alipayOutEntity.getMobile();
        this.id_num = alipayOutEntity.getId_num();
        this.alipay_account = alipayOutEntity.getAlipay_account();
        this.real_name = alipayOutEntity.getReal_name();
        this.total = alipayOutEntity.getTotal();

        return this;
    }
}
