package com.sankuai.meituan.shangou.open.sdk.domain;

import java.io.Serializable;

/**
 * A token entry of the local token store (LocalFileToken keeps a map of them in a file).
 */
public class TokenParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
