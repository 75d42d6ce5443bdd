package com.quaridor.Doctor.model.entity;

/**
 * 住院详情（hospitalized/view/{hospitalizedId}）的返回数据。
 * 接收它的 AddPatientView.getHospitalDetails 不读取任何字段，所以这里不声明字段。
 */
public class PatientDetailIDEntity {
}
