// Stand-in for the gym's REST backend and its Socket.IO chat server, which can't be had here.
// Usage: node stubs/server/server.js [port [seed file]]   (port 0 = any free port; seed.json beside this file by default)
// stdout: first line "LISTENING <port>", then "OTP <phone> <code>" whenever an OTP is "sent" by SMS,
// "GOAL <member_id> <json>" whenever a member's onboarding goal is saved, and
// "FCM <member_id> <token>", "SOCKET_TOKEN <phone> <token>", "ATTENDANCE <member_id> <date> <via>" as they are kept.
// State lives in memory, seeded from seed.json at each start; every answer is computed from it.
// GET /img/... serves the placeholder PNGs in img/; the seed's "/img/..." addresses are answered
// as http://<this server's host:port>/img/...
'use strict';
const http = require('http');
const qs = require('querystring');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const out = (line) => process.stdout.write(line + '\n');
const seed = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'seed.json'), 'utf8'));

// ---- dates: day offsets in the seed are relative to the start day; weekdays are 1=Mon..7=Sun ----
const p2 = (n) => String(n).padStart(2, '0');
const midnight = (d) => { const x = new Date(d); x.setHours(0, 0, 0, 0); return x; };
const addDays = (d, n) => { const x = new Date(d); x.setDate(x.getDate() + n); return x; };
const addMonths = (d, n) => { const x = new Date(d); x.setMonth(x.getMonth() + n); return x; };
const ymd = (d) => `${d.getFullYear()}-${p2(d.getMonth() + 1)}-${p2(d.getDate())}`;
// The app splits on "T" and parses "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in the device zone, so local parts are written.
const iso = (d) => `${ymd(d)}T${p2(d.getHours())}:${p2(d.getMinutes())}:${p2(d.getSeconds())}.000Z`;
const isoDay = (d) => ((d.getDay() + 6) % 7) + 1;
const START = midnight(new Date());
const at = (off) => addDays(START, off || 0);
const today = () => midnight(new Date());
const DAY_NAMES = ['Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat', 'Sun'];

function normTime(t) { // meal/gym times are read with "hh:mm a"
  const s = String(t || '').trim();
  let m = s.match(/^(\d{1,2}):(\d{2})\s*([AaPp])\.?[Mm]\.?$/);
  if (m) return `${p2(+m[1])}:${m[2]} ${m[3].toUpperCase()}M`;
  m = s.match(/^(\d{1,2}):(\d{2})$/);
  if (m) { const h = +m[1]; return `${p2(h % 12 || 12)}:${m[2]} ${h < 12 ? 'AM' : 'PM'}`; }
  return s;
}
const minutesOf = (t) => { const m = normTime(t).match(/^(\d\d):(\d\d) (AM|PM)$/); return m ? (+m[1] % 12 + (m[3] === 'PM' ? 12 : 0)) * 60 + +m[2] : 0; };
const cmpVer = (a, b) => { const x = String(a).split('.').map(Number), y = String(b).split('.').map(Number);
  for (let i = 0; i < Math.max(x.length, y.length); i++) { const d = (x[i] || 0) - (y[i] || 0); if (d) return d; } return 0; };
const arr = (v) => (v == null || v === '' ? [] : Array.isArray(v) ? v : [v]);
const days = (v) => [...new Set(arr(v).map(Number).filter((d) => d >= 1 && d <= 7))].sort((a, b) => a - b);

// ---- state ----
let nextId = 1000;
const nid = () => ++nextId;
const S = {
  versions: seed.app_versions,
  gyms: seed.gyms,
  plans: seed.plans,
  trainers: seed.trainers,
  bodyParts: seed.body_parts,
  foods: seed.food_items,
  diets: seed.diets.map((d) => ({ ...d, meal_data: d.meal_data.map((m) => ({ ...m, alarm_time: normTime(m.alarm_time) })) })),
  blogs: seed.blogs.map((b) => ({ ...b, blog_publish_date: iso(at(b.offset)) })),
  comments: [],
  members: seed.members.map((m) => ({
    ...m,
    doj: iso(at(m.doj_offset)), plan_start: at(m.plan_start_offset),
    workout: Object.fromEntries(Object.entries(m.workout).map(([k, v]) => [k, days(v)])),
    diet_days: Object.fromEntries(Object.entries(m.diet_days).map(([k, v]) => [k, days(v)])),
    water: Object.fromEntries(m.water.map((w) => [ymd(at(w.offset)), w.glasses])),
    weights: m.weights.map((w) => ({ weight_id: nid(), date: at(w.offset), weight: w.weight })),
    payments: m.payments.map((p) => ({ ...p, date: at(p.offset), next: at(p.next_offset) })),
  })),
  otps: {}, verified: new Set(), tokens: new Map(), fcm: {}, attendance: [], notifications: [], chatUsers: {}, rooms: {},
};
for (const b of seed.blogs) for (const c of b.comments) S.comments.push({ blog_id: b.blog_id, member_id: c.member_id, comment: c.comment });

const member = (id) => S.members.find((m) => m.member_id === Number(id));
const gym = (id) => S.gyms.find((g) => g.gym_id === Number(id)) || {};
const plan = (id) => S.plans.find((p) => p.plan_id === Number(id)) || {};
const trainer = (id) => S.trainers.find((t) => t.trainer_id === Number(id)) || {};
const person = (phone) => S.members.find((m) => m.phone === String(phone)) || S.trainers.find((t) => t.phone === String(phone));
const food = (id) => S.foods.find((f) => f.food_id === Number(id)) || { food_id: Number(id), food_name: '' };
const foodByName = (name) => {
  let f = S.foods.find((x) => x.food_name.toLowerCase() === String(name).trim().toLowerCase());
  if (!f) { f = { food_id: nid(), food_name: String(name).trim() }; S.foods.push(f); }
  return f;
};
const exercises = () => S.bodyParts.flatMap((bp) => bp.exercises.map((e) => ({ ...e, bp })));
const gymTime = (m) => normTime(m.gym_time || gym(m.gym_id).gym_time);
const nextPayment = (m) => (m.payments.length ? m.payments.reduce((a, p) => (p.date > a.date ? p : a)).next : m.plan_start);

const FAIL = (message) => ({ status: false, message });
const noMember = FAIL('Member not found');

// ---- views ----
function dietsOf(m, gymId) {
  return S.diets
    .filter((d) => (d.owner_member_id == null && d.gym_id === Number(gymId || m.gym_id)) || d.owner_member_id === m.member_id)
    .map((d) => ({
      diet_id: d.diet_id, diet_name: d.diet_name, edit_meal: d.edit_meal,
      meal_data: d.meal_data.slice().sort((a, b) => minutesOf(a.alarm_time) - minutesOf(b.alarm_time)).map((meal) => ({
        meal_id: meal.meal_id, meal_name: meal.meal_name, alarm_time: meal.alarm_time,
        food_items_array: meal.food_items.map((id) => ({ food_id: Number(id), food_name: food(id).food_name })),
      })),
      selected_day: m.diet_days[d.diet_id] || [],
    }));
}
function workoutRows(m, day) {
  return exercises()
    .map((e) => ({ e, d: m.workout[e.exercise_id] || [] }))
    .filter(({ d }) => (day == null ? true : d.includes(day)))
    .map(({ e, d }) => ({
      exercise_id: e.exercise_id, exercise_name: e.exercise_name, exercise_url: e.exercise_url,
      body_part_id: e.bp.body_part_id, body_part_name: e.bp.body_part_name, body_part_url: e.bp.body_part_url,
      selected: d.length > 0, days: d,
    }));
}
function weekWater(m) { // Monday-first, the week containing today
  const monday = addDays(today(), 1 - isoDay(today()));
  return DAY_NAMES.map((name, i) => ({ day: name, date: addDays(monday, i), count: m.water[ymd(addDays(monday, i))] || 0 }));
}
function activ(m) {
  const t = today(), tm = addDays(t, 1);
  const asStrings = (rows) => rows.map((r) => ({ ...r, exercise_id: String(r.exercise_id), body_part_id: String(r.body_part_id) }));
  const mealOn = (day) => { // a missing meal_data tells the app "no meal plan" (it puts null in its list)
    const d = dietsOf(m).find((x) => x.selected_day.includes(day));
    return d ? { diet_id: d.diet_id, diet_name: d.diet_name, edit_meal: d.edit_meal, meal_data: d.meal_data } : {};
  };
  return {
    today_workout_details: asStrings(workoutRows(m, isoDay(t))),
    tomorrow_workout_details: asStrings(workoutRows(m, isoDay(tm))),
    today_meal: mealOn(isoDay(t)),
    tomorrow_meal: mealOn(isoDay(tm)),
    water_logs: weekWater(m).map((w) => ({ day: w.day, count: w.count })),
    weight_logs: m.weights.slice().sort((a, b) => a.date - b.date)
      .map((w) => ({ weight_id: w.weight_id, weight_intake_date: iso(w.date), weight: w.weight, member_id: m.member_id })),
    next_payment_date: iso(nextPayment(m)),
    gym_time: gymTime(m),
    today_water_intake: String(m.water[ymd(t)] || 0),
  };
}
const commentsOf = (blogId) => S.comments.filter((c) => c.blog_id === Number(blogId)).map((c) => {
  const m = member(c.member_id) || {};
  return { comment: c.comment, member_name: m.name || '', profile_pic: m.profile_pic_url || '' };
});

// Kotlin data-class toString, as Retrofit sends an ArrayList<Meal> @Field:
// Meal(mealId=null, mealName=Lunch, mealTime=01:30 PM, foodItemsArray=[FoodItem(foodName=Rice, foodId=3)])
function parseMeal(x) {
  if (typeof x === 'string' && x.trim().startsWith('{')) { try { x = JSON.parse(x); } catch (e) { /* fall through */ } }
  if (x && typeof x === 'object') {
    return { name: x.meal_type || x.meal_name || '', time: x.alarm_time,
      foods: arr(x.food_items || x.food_items_array).map((f) => (typeof f === 'object' ? f.food_name : f)) };
  }
  const s = String(x);
  const g = (k) => (s.match(new RegExp(k + '=(.*?)(?:, \\w+=|\\)$)')) || [])[1];
  const foods = [...s.matchAll(/FoodItem\(foodName=(.*?), foodId=(-?\d+)\)/g)].map((f) => f[1]);
  return { name: g('mealName') || '', time: g('mealTime'), foods };
}

// ---- REST routes: each gets (fields, ctx) and returns the JSON body ----
const open = {}; // pre-login, no token needed
const auth = {}; // need a known perb_token (or membertoken) header

open['POST /universal/checkAppVersion'] = (f) => {
  const v = S.versions.find((x) => x.is_mobile_os_android === Number(f.is_mobile_os_android) && x.is_trainer_app === Number(f.is_trainer_app));
  if (!v || !f.app_version) return FAIL('Unknown app');
  return cmpVer(f.app_version, v.app_version) >= 0 ? { status: true, message: 'App is up to date' } : FAIL('Update available: ' + v.app_version);
};
open['POST /v3/member/loginMember'] = (f) => {
  const m = S.members.find((x) => x.phone === String(f.phone));
  if (!m) return FAIL('Member not found');
  const g = gym(m.gym_id);
  return { status: true, message: 'Member found', member_id: m.member_id, plan_id: m.plan_id, trainer_id: m.trainer_id, gym_time: gymTime(m),
    profile_pic_url: m.profile_pic_url, gender_id: m.gender_id, phone: m.phone, email: m.email, name: m.name, doj: m.doj,
    full_address: m.full_address, gym_id: m.gym_id, gym_name: g.gym_name, onboarding_done: m.onboarding_done, gym_lat: g.gym_lat, gym_long: g.gym_long };
};
open['POST /universal/sendOtp'] = (f) => {
  const phone = String(f.phone || '');
  if (!person(phone)) return FAIL('Phone not registered');
  const code = crypto.randomInt(1000, 10000); // no leading zero: the app sends the OTP back as an Int
  S.otps[phone] = code;
  out(`OTP ${phone} ${code}`);
  return { status: true, message: 'OTP sent' };
};
open['POST /universal/verifyOtp'] = (f) => {
  const phone = String(f.phone || '');
  if (S.otps[phone] == null || Number(f.otp) !== S.otps[phone]) return FAIL('OTP not matched');
  delete S.otps[phone];
  S.verified.add(phone);
  const p = person(phone);
  return { status: true, message: 'OTP verified', member_id: p.member_id || 0 };
};
open['POST /universal/addDeviceToken'] = (f) => {
  const m = member(f.logging_user_id);
  if (!m) return noMember;
  if (!f.token) return FAIL('token required');
  if (!S.verified.has(m.phone)) return FAIL('OTP not verified');
  S.verified.delete(m.phone);
  for (const [tok, id] of S.tokens) if (id === m.member_id) S.tokens.delete(tok); // one device per member
  S.tokens.set(String(f.token), m.member_id);
  return { status: true, message: 'Device token saved' };
};
auth['POST /universal/logout'] = (f, ctx) => {
  S.tokens.delete(String(f.token));
  S.tokens.delete(ctx.token);
  return { status: true, message: 'Logged out' };
};
auth['POST /universal/addToken'] = (f) => {
  const m = member(f.logging_user_id);
  if (!m) return noMember;
  if (!f.token) return FAIL('token required');
  S.fcm[m.member_id] = String(f.token);
  out(`FCM ${m.member_id} ${f.token}`);
  return { status: true, message: 'Firebase token saved' };
};
auth['POST /v2/universal/firsttimenotification'] = (f) => {
  const p = person(f.phone);
  if (!p) return FAIL('User not found');
  S.notifications.push({ phone: String(f.phone), is_member: Number(f.is_member), first: Number(f.isfirsttimeuser), device_type: f.device_type, at: new Date() });
  return { status: true, message: `Welcome ${p.name}`, member_id: p.member_id || 0 };
};
auth['POST /universal/membergoal'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  m.goal = { goal_id: Number(f.goal_id), current_weight: Number(f.current_weight), current_height: Number(f.current_height),
    medical_condition: arr(f.medical_condition).filter((c) => c !== ''), target_weight: Number(f.target_weight), target_height: Number(f.target_height) };
  m.onboarding_done = 0;
  out(`GOAL ${m.member_id} ${JSON.stringify(m.goal)}`); // no endpoint reads a goal back: tests read this line
  return { status: true, message: 'Goal saved', member_id: m.member_id };
};
auth['POST /v2/member/getmemberinfo'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  const p = plan(m.plan_id);
  const paid = m.payments.filter((x) => x.plan_id === m.plan_id && x.date >= m.plan_start).reduce((s, x) => s + x.paid_amount, 0);
  return { status: true, message: 'ok', member_id: m.member_id, plan_id: m.plan_id, plan_start_date: iso(m.plan_start),
    expiry_date: iso(addMonths(m.plan_start, p.duration || 0)), duration: p.duration || 0, gym_time: gymTime(m),
    payment_pending_amount: Math.max(0, (p.price || 0) - paid), paid_amount: paid, name: m.name, email: m.email, phone: m.phone,
    date_of_joining: m.doj, gender_id: m.gender_id, profile_pic_url: m.profile_pic_url, full_address: m.full_address };
};
auth['POST /workout/getWorkout'] = (f) => {
  const m = member(f.member_id);
  return m ? { status: true, message: 'ok', workout: workoutRows(m) } : noMember;
};
auth['POST /v2/workout/addWorkOut'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  const bp = S.bodyParts.find((b) => b.body_part_id === Number(f.body_part_id));
  if (!bp) return FAIL('Body part not found');
  const ids = arr(f.exercise_details).map(Number), ds = days(f.days);
  if (!ids.length || !ds.length) return FAIL('exercise_details and days required');
  if (ids.some((id) => !bp.exercises.some((e) => e.exercise_id === id))) return FAIL('Exercise not in body part');
  for (const e of bp.exercises) { // on each sent day this body part's exercises become exactly the sent ones
    const cur = new Set(m.workout[e.exercise_id] || []);
    for (const d of ds) (ids.includes(e.exercise_id) ? cur.add(d) : cur.delete(d));
    m.workout[e.exercise_id] = [...cur].sort((a, b) => a - b);
  }
  return { status: true, message: 'Workout added', member_id: m.member_id };
};
auth['DELETE /v2/workout/addWorkOut'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  const bp = S.bodyParts.find((b) => b.body_part_id === Number(f.body_part_id));
  if (!bp) return FAIL('Body part not found');
  const day = Number(f.day);
  let removed = 0;
  for (const e of bp.exercises) {
    const cur = m.workout[e.exercise_id] || [];
    if (cur.includes(day)) { m.workout[e.exercise_id] = cur.filter((d) => d !== day); removed++; }
  }
  return removed ? { status: true, message: 'Workout deleted', member_id: m.member_id } : FAIL('No workout for that day');
};
auth['POST /v2/meal/getDietPlan'] = (f) => {
  const m = member(f.member_id);
  // a plan the member has not chosen has no selected_day (the dashboard reads a present one as a chosen plan)
  return m ? { status: true, message: 'ok', diet_details: dietsOf(m, f.gym_id).map((d) => (d.selected_day.length ? d : { ...d, selected_day: null })) } : noMember;
};
auth['POST /v2/meal/addDietPlan'] = (f) => { // Retrofit form or Volley JSON (addDietPlanObject)
  const m = member(f.member_id);
  if (!m) return noMember;
  const ds = days(f.selected_day);
  if (!ds.length) return FAIL('selected_day required');
  const dietId = f.diet_id == null || f.diet_id === '' || f.diet_id === 'null' ? null : Number(f.diet_id);
  let d;
  if (dietId != null) {
    d = S.diets.find((x) => x.diet_id === dietId && ((x.owner_member_id == null && x.gym_id === m.gym_id) || x.owner_member_id === m.member_id));
    if (!d) return FAIL('Diet plan not found');
  } else {
    const name = String(f.diet_name || '').trim();
    if (!name) return FAIL('diet_name required');
    d = S.diets.find((x) => x.owner_member_id === m.member_id && x.diet_name.toLowerCase() === name.toLowerCase());
    if (!d) { d = { diet_id: nid(), gym_id: m.gym_id, owner_member_id: m.member_id, diet_name: name, edit_meal: true, meal_data: [] }; S.diets.push(d); }
  }
  const meals = arr(f.meal_type_array).map(parseMeal);
  if (meals.length && d.owner_member_id === m.member_id) { // gym plans are not edited by members
    d.meal_data = meals.map((x) => ({ meal_id: nid(), meal_name: x.name, alarm_time: normTime(x.time || '06:00'),
      food_items: x.foods.filter((n) => String(n).trim()).map((n) => foodByName(n).food_id) }));
  }
  for (const k of Object.keys(m.diet_days)) m.diet_days[k] = m.diet_days[k].filter((x) => !ds.includes(x)); // one plan per day
  m.diet_days[d.diet_id] = ds;
  return { status: true, message: 'Diet plan saved', diet_id: d.diet_id, member_id: m.member_id };
};
auth['POST /member/addWeight'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  if (!(Number(f.weight) > 0)) return FAIL('weight required');
  m.weights.push({ weight_id: nid(), date: new Date(), weight: Number(f.weight) });
  return { status: true, message: 'Weight added', member_id: m.member_id };
};
auth['POST /member/getWeightLogs'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  return { status: true, message: 'ok', weight_logs: m.weights.slice().sort((a, b) => a.date - b.date)
    .map((w) => ({ weight_intake_date: iso(w.date), weight_id: w.weight_id, weight: w.weight })) };
};
auth['POST /member/addWaterLogs'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  const n = Number(f.num_glass);
  if (!Number.isInteger(n) || n < 0) return FAIL('num_glass required');
  m.water[ymd(today())] = n; // the day's total glasses
  return { status: true, message: 'Water log saved', member_id: m.member_id };
};
auth['POST /member/getWaterLogs'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  return { status: true, message: 'ok', water_logs: weekWater(m).filter((w) => ymd(w.date) in m.water)
    .map((w) => ({ water_intake_date: iso(w.date), num_water_glass: w.count })) };
};
auth['POST /member/perb/active'] = (f) => {
  const m = member(f.member_id);
  return m ? { status: true, message: activ(m) } : noMember;
};
auth['GET /blog/getAllBlogs'] = () => ({ status: true, message: 'ok',
  blogs: S.blogs.slice().sort((a, b) => b.blog_publish_date.localeCompare(a.blog_publish_date)).map((b) => ({
    blog_id: b.blog_id, title: b.title, content: b.content, blog_type: b.blog_type, blog_author: b.blog_author,
    thumbnail_image: b.thumbnail_image, video_url: b.video_url, blog_publish_date: b.blog_publish_date })) });
auth['POST /blog/getAllComment'] = (f) => (S.blogs.some((b) => b.blog_id === Number(f.blog_id))
  ? { status: true, message: 'ok', comments: commentsOf(f.blog_id) } : FAIL('Blog not found'));
auth['POST /blog/addComment'] = (f) => {
  if (!S.blogs.some((b) => b.blog_id === Number(f.blog_id))) return FAIL('Blog not found');
  const m = member(f.member_id);
  if (!m) return noMember;
  if (!String(f.comment || '').trim()) return FAIL('comment required');
  S.comments.push({ blog_id: Number(f.blog_id), member_id: m.member_id, comment: String(f.comment) });
  return { status: true, message: 'Comment added', comments: commentsOf(f.blog_id) };
};
auth['POST /attandance/add_attandance'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  const date = String(f.date || ymd(today()));
  if (S.attendance.some((a) => a.member_id === m.member_id && a.date === date)) return FAIL('Attendance already marked for ' + date);
  S.attendance.push({ member_id: m.member_id, gym_id: Number(f.gym_id), trainer_id: Number(f.trainer_id), via: f.via, status: f.status, date });
  out(`ATTENDANCE ${m.member_id} ${date} ${f.via}`);
  return { status: true, message: 'Attendance marked', member_id: m.member_id };
};
auth['POST /member/getContactList'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  return { status: true, message: 'ok', members: m.contacts.map(person).filter(Boolean)
    .map((p) => ({ name: p.name, profile_pic_url: p.profile_pic_url, phone: p.phone })) };
};
auth['POST /member/transactionHistory'] = (f) => {
  const m = member(f.member_id);
  if (!m) return noMember;
  return { status: true, message: 'ok', next_payment_date: iso(nextPayment(m)),
    transaction_history: m.payments.slice().sort((a, b) => b.date - a.date).map((p) => ({
      trainer_name: trainer(p.trainer_id).name || '', payment_id: p.payment_id, date_of_payment: iso(p.date), paid_amount: p.paid_amount,
      payment_mode: p.payment_mode, plan_name: plan(p.plan_id).plan_name || '', trainer_id: p.trainer_id, next_payment_date: iso(p.next) })) };
};
auth['POST /User/register'] = (f) => { // chat registration: registerUser and userregister
  const phone = String(f.phone || '');
  const p = person(phone);
  if (!p) return { success: false, status: false, message: 'Unknown phone', phone };
  const known = S.chatUsers[phone]?.userType != null; // the socket's registerToken may have added the phone first
  S.chatUsers[phone] = { ...S.chatUsers[phone], userType: Number(f.userType), gym_id: Number(f.gymId), name: p.name };
  return { success: true, status: true, message: known ? 'User already registered' : 'User registered', phone, user_ChatName: p.name, name: p.name };
};

// ---- HTTP ----
const IMG = path.join(__dirname, 'img');
const server = http.createServer((req, res) => {
  if (req.method === 'GET' && req.url.startsWith('/img/')) {
    const file = path.join(__dirname, req.url.split('?')[0]);
    if (file.startsWith(IMG + path.sep) && fs.existsSync(file)) {
      res.writeHead(200, { 'Content-Type': 'image/png' });
      return fs.createReadStream(file).pipe(res);
    }
  }
  let body = '';
  req.on('data', (c) => { body += c; });
  req.on('end', () => {
    const route = req.method + ' ' + req.url.split('?')[0].replace(/\/{2,}/g, '/');
    let f = {};
    if (/json/i.test(req.headers['content-type'] || '')) { try { f = JSON.parse(body || '{}'); } catch (e) { f = null; } } else f = qs.parse(body);
    const token = String(req.headers.perb_token || req.headers.membertoken || '');
    let status = 200, result;
    if (f === null) { status = 400; result = FAIL('Bad JSON'); }
    else if (open[route]) result = open[route](f, { token });
    else if (auth[route]) result = S.tokens.has(token) ? auth[route](f, { token }) : route.endsWith('/User/register')
      ? { success: false, status: false, message: 'logout' } : FAIL('logout');
    else { status = 404; result = FAIL('Not found: ' + route); }
    res.writeHead(status, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(result, (k, v) => (typeof v === 'string' && v.startsWith('/img/') ? `http://${req.headers.host}${v}` : v)));
  });
});

// ---- chat (socket.io 1.x, engine.io protocol 3, as the app's com.github.nkzawa client speaks) ----
const io = require('socket.io')(server);
const roomKey = (a, b) => [String(a), String(b)].sort().join('');
const keep = (room, msg) => { const r = (S.rooms[room] = S.rooms[room] || { messages: [] }); const m = { id: nid(), ...msg, at: new Date() }; r.messages.push(m); return m; };
io.on('connection', (s) => {
  s.on('registerToken', (token, phone) => { S.chatUsers[phone] = { ...S.chatUsers[phone], fcm: token }; out(`SOCKET_TOKEN ${phone} ${token}`); });
  s.on('connectUser', (phone) => { s.phone = String(phone); S.chatUsers[phone] = { ...S.chatUsers[phone], online: true }; });
  s.on('requestRoom', (a, b) => { const key = roomKey(a, b); S.rooms[key] = S.rooms[key] || { phones: [String(a), String(b)], messages: [] }; s.emit('relayKey', key); });
  s.on('join', (key) => { s.join(String(key)); });
  s.on('sendRoomMessage', (msg, roomId, recNum, senNum, msgKey) => { // Chat/ChatActivity: getLiveMessage reads args[1]
    const m = keep(String(roomId), { text: msg, from: senNum, to: recNum, key: msgKey });
    s.to(String(roomId)).emit('getLiveMessage', senNum, msg, msgKey, m.id);
    s.emit('getLiveMessageId', msgKey, m.id);
  });
  s.on('messageToRoom', (msg, senderName, roomId) => { // ChatOld / perbtrainer: messageReceived reads args[0]
    keep(String(roomId), { text: msg, from: s.phone || senderName, name: senderName });
    s.to(String(roomId)).emit('messageReceived', msg, senderName, roomId);
  });
  s.on('disconnect', () => { if (s.phone && S.chatUsers[s.phone]) S.chatUsers[s.phone].online = false; });
});

server.listen(Number(process.argv[2] || 0), '127.0.0.1', () => out(`LISTENING ${server.address().port}`));
